/*
 * Holds six payment values in package-private fields, so only code in com.lu9.bean, or reflection,
 * can read them. toString shows all six.
 */
package com.lu9.bean;







public class PaymentRequest {

    String amount;
    String body;
    String channel;
    String client_ip;
    String order_no;
    String subject;


    /**
     * Arguments run channel, amount, order_no, body, client_ip, subject, which differs from the
     * field order. All are Strings, so a mix-up still compiles.
     */
    public PaymentRequest(String channel, String amount,
                          String order_no, String body, String client_ip,
                          String subject) {
        super();
        this.channel = channel;
        this.amount = amount;
        this.order_no = order_no;
        this.body = body;
        this.client_ip = client_ip;
        this.subject = subject;
    }

    @Override
    public String toString() {
        return "PaymentRequest [channel=" + channel + ", amount=" + amount
                + ", order_no=" + order_no + ", body=" + body + ", client_ip="
                + client_ip + ", subject=" + subject + "]";
    }


}
