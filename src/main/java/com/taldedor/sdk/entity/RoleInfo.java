/*
 * Plain mutable holder for a role's id, name, level and sever strings.
 */
package com.taldedor.sdk.entity;

public class RoleInfo {
    public String roleId;
    public String roleName;
    public String roleLevel;
    public String sever;
}
