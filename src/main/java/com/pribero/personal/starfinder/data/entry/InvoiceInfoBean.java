/*
 * Builds the request for issuing an invoice: login and user tokens plus an InvoiceInfo with the
 * amount, order number and invoice type. The invoice type is 1 for a personal invoice and 2 for a
 * company invoice. Company invoices additionally carry a company name and a taxpayer number, and
 * the two InvoiceInfo constructors match these two cases. InvoiceInfo is a non-static inner class,
 * so it is created through an InvoiceInfoBean instance.
 */
package com.pribero.personal.starfinder.data.entry;

/**
 * 开发票
 */

public class InvoiceInfoBean {

    /**
     * login_token : <login_token>  //登陆token（必传）
     * user_token : <user_token>   //用户登陆唯一标识（必传）
     * invoice_info      //发票信息（必传）
     * [
     * “company_name” : "示例公司" //公司名称(如果是企业发票则必传)
     * "invoice_type" : 1 //发票类型(1:个人发票，2企业发票)(必传)
     * "taxpayer_number" : "" //纳税人识别号(必传)
     * ]
     */

    private String login_token;
    private String user_token;
    /**
     * Stays null until setInvoice_info is called, because the outer class has no constructor that
     * takes it.
     */
    private InvoiceInfo invoice_info;

    public InvoiceInfo getInvoice_info() {
        return invoice_info;
    }

    public String getLogin_token() {
        return login_token;
    }

    public String getUser_token() {
        return user_token;
    }

    public void setInvoice_info(InvoiceInfo invoice_info) {
        this.invoice_info = invoice_info;
    }

    public void setLogin_token(String login_token) {
        this.login_token = login_token;
    }

    public void setUser_token(String user_token) {
        this.user_token = user_token;
    }

    /**
     * Built as bean.new InvoiceInfo(...), because it is a non-static inner class.
     */
    public class InvoiceInfo {
        /**
         * amount : 100 //发票金额(必传)
         * orderno : 201611231647025856    //订单号(必传)
         * company_name : 示例公司 //公司名称
         * invoice_type : 2 //发票类型
         * taxpayer_number : 2 //纳税人识别号
         */

        private String amount;
        /**
         * A String, so the amount is sent as text, as in "100", with no numeric checks here.
         */
        private String orderno;
        private String company_name;
        /**
         * An int code where 1 is personal and 2 is company, according to the header. The
         * constructors store the value as given and do not check it.
         */
        private int invoice_type;
        private String taxpayer_number;

        /**
         * Meant for personal invoices: company_name and taxpayer_number are left null.
         */
        public InvoiceInfo(String amount, String orderno, int invoice_type) {
            this.amount = amount;
            this.orderno = orderno;
            this.invoice_type = invoice_type;
        }

        /**
         * Meant for company invoices, where company_name and taxpayer_number are also required.
         * Note that invoice_type comes between the two String arguments in the parameter list.
         */
        public InvoiceInfo(String amount, String orderno, String company_name, int invoice_type, String taxpayer_number) {
            this.amount = amount;
            this.orderno = orderno;
            this.company_name = company_name;
            this.invoice_type = invoice_type;
            this.taxpayer_number = taxpayer_number;
        }

        public String getAmount() {
            return amount;
        }

        public String getCompany_name() {
            return company_name;
        }

        public int getInvoice_type() {
            return invoice_type;
        }

        public String getOrderno() {
            return orderno;
        }

        public String getTaxpayer_number() {
            return taxpayer_number;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public void setInvoice_type(int invoice_type) {
            this.invoice_type = invoice_type;
        }

        public void setOrderno(String orderno) {
            this.orderno = orderno;
        }

        public void setTaxpayer_number(String taxpayer_number) {
            this.taxpayer_number = taxpayer_number;
        }
    }
}
