/*
 * Subclasses must implement onSuccess; onFailure is a no-op unless overridden.
 */
package cn.valnonix.paysdk.servicebase.bean;

public abstract class OnResponseListener<T>{

    public abstract void onSuccess(int code, String msg, T response);

    public void onFailure(int code, String msg, T response){

    }

}
