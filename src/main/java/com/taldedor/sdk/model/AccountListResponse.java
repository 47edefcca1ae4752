/*
 * Holds a list of Account entities together with the common fields inherited from HttpResponse.
 */
package com.taldedor.sdk.model;

import com.taldedor.sdk.entity.Account;
import com.taldedor.sdk.net.HttpResponse;

import java.util.ArrayList;

public class AccountListResponse extends HttpResponse {
    public ArrayList<Account> accountList;
}
