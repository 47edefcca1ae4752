/*
 * Holds two integer switches for a channel, is_1_test and is_ip_test; is_1_test is read and
 * written through the Money_1_fen accessors rather than accessors named after the field.
 */
package cn.valnonix.paysdk.servicebase.bean;

public class ChannelConfigParams {

    /**
     * 是否金额为1分
     */
    int is_1_test;

    /**
     * 是否ip白名单
     */
    int is_ip_test;

    public int getIs_ip_test() {
        return is_ip_test;
    }

    public void setIs_ip_test(int is_ip_test) {
        this.is_ip_test = is_ip_test;
    }

    public int getMoney_1_fen() {
        return is_1_test;
    }

    public void setMoney_1_fen(int money_1_fen) {
        this.is_1_test = money_1_fen;
    }
}
