package cn.valnonix.paysdk.servicedata;

public final class R {
  private R() {}
}
