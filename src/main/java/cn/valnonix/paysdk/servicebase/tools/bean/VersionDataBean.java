/*
 * Holds thirteen string settings: web addresses for the base, login icon, SDK logo, default
 * avatar, privacy policy and service agreement, plus client app and package names, a channel
 * directory, a crash log name, an action prefix, an OAuth login action and a pay scheme type. Each
 * field has one plain getter and one plain setter with no checks, defaults or conversion, so every
 * value stays null until something sets it.
 */
package cn.valnonix.paysdk.servicebase.tools.bean;

public class VersionDataBean {
    /**
     * Fields keep their underscore spelling, while every getter uses a camel-case name, so the
     * only way other code reaches these values is through the accessors below.
     */
    private String action_oauth_login;
    private String action_prefix;
    private String base_url;
    private String channel_dir;
    private String client_app_name;
    private String client_package_name;
    private String default_avatar_url;
    private String login_icon_url;
    private String privacy_policy_url;
    private String scheme_pay_type;
    private String sdk_crash_log_name;
    private String sdk_logo_url;
    private String service_agreement_url;

    public String getBaseUrl() {
        return base_url;
    }

    /**
     * This is the only setter with a camel-case name; each other setter repeats its field's
     * underscore spelling, such as setChannel_dir, so a search for a name like setChannelDir finds
     * nothing.
     */
    public void setBaseUrl(String baseUrl) {
        this.base_url = baseUrl;
    }

    /**
     * Like every getter here, this returns the field as it stands, which is null when it has never
     * been set; callers must handle that case themselves.
     */
    public String getChannelDir() {
        return channel_dir;
    }

    public void setChannel_dir(String channelDir) {
        this.channel_dir = channelDir;
    }

    public String getLoginIconUrl() {
        return login_icon_url;
    }

    public void setLogin_icon_url(String loginIconUrl) {
        this.login_icon_url = loginIconUrl;
    }

    public String getSdkLogoUrl() {
        return sdk_logo_url;
    }

    public void setSdk_logo_url(String sdkLogoUrl) {
        this.sdk_logo_url = sdkLogoUrl;
    }

    public String getDefaultAvatarUrl() {
        return default_avatar_url;
    }

    public void setDefault_avatar_url(String defaultAvatarUrl) {
        this.default_avatar_url = defaultAvatarUrl;
    }

    public String getActionPrefix() {
        return action_prefix;
    }

    public void setAction_prefix(String actionPrefix) {
        this.action_prefix = actionPrefix;
    }

    public String getClientPackageName() {
        return client_package_name;
    }

    public void setClient_package_name(String clientPackageName) {
        this.client_package_name = clientPackageName;
    }

    public String getClientAppName() {
        return client_app_name;
    }

    public void setClient_app_name(String clientAppName) {
        this.client_app_name = clientAppName;
    }

    public String getSdkCrashLogName() {
        return sdk_crash_log_name;
    }

    public void setSdk_crash_log_name(String sdkCrashLogName) {
        this.sdk_crash_log_name = sdkCrashLogName;
    }

    public String getPrivacyPolicyUrl() {
        return privacy_policy_url;
    }

    public void setPrivacy_policy_url(String privacyPolicyUrl) {
        this.privacy_policy_url = privacyPolicyUrl;
    }

    public String getServiceAgreementUrl() {
        return service_agreement_url;
    }

    public void setService_agreement_url(String serviceAgreementUrl) {
        this.service_agreement_url = serviceAgreementUrl;
    }

    public String getActionOauthLogin() {
        return action_oauth_login;
    }

    public void setAction_oauth_login(String actionOauthLogin) {
        this.action_oauth_login = actionOauthLogin;
    }

    public String getSchemePayType() {
        return scheme_pay_type;
    }

    /**
     * A null or empty argument is stored as given, because none of the setters validate their
     * input.
     */
    public void setScheme_pay_type(String schemePayType) {
        this.scheme_pay_type = schemePayType;
    }
}
