/*
 * Groups app-wide compile-time constants: activity request codes, a status code kept as a string,
 * remote endpoint paths under Http, and preference keys, date patterns and a session timeout under
 * Extra. Several Extra keys are read from ObscuredSharedPreferences by
 * RestAdapterRequestInterceptor and TokenAuthenticator, so renaming one value makes stored entries
 * unreachable. Each nested class has a private constructor, so none of these classes can be
 * instantiated.
 */
package com.galrilin.giorgis.android.core;

/**
 * App wide constants
 */
public final class Constants {

    public static final int REQUEST_CODE_CAMERA = 1888;
    public static final int REQUEST_CODE_GALLARY = 2;

    /**
     * Stored as a string but compared with HTTP status codes: TokenAuthenticator runs
     * Integer.parseInt on it for each response, so it must stay a plain numeric string or that
     * parse throws NumberFormatException.
     */
    public static final String INVALID_DEVICE_ID="506";

    private Constants() {

    }

    /**
     * Remote service API URLs
     */
    public static final class Http {
        private Http() {

        }
        /**
         * Ends without a slash while every path below begins with one, so joining a base and a
         * path by plain concatenation gives a single separator.
         */
        public static final String URL_BASE = "https://203.0.113.10:58021/membership/api";
        public static final String URL_MEMBER_SIGNIN = "/auth/signin";
        public static final String URL_MEMBER_SIGNUP = "/auth/signup";
        public static final String URL_MEMBER_UPDATE = "/member/update";

        public static final String URL_GET_MEMBERSHIP_LEVEL = "/lookup/memberShipLevel";
        public static final String URL_GET_ORGANIZATION_TYPE = "/lookup/organizationType";

        public static final String URL_FB_ACCESS_TOKEN = "/facebook/login";

        public static final String URL_USER_DETAILS_FRAG = "/profile/accountDetails";
        public static final String URL_CHANGE_PWD_FRAG = "/user/changePassword";
        public static final String URL_AUTH_FRAG = "/oauth/token";

        /**
         * These three paths end in a slash, so a concatenated identifier follows it directly.
         */
        public static final String URL_GET_MEMBER = "/member/";
        public static final String URL_DOWNLOAD_IMAGE = "/member/download/";
        public static final String URL_UPLOAD_IMAGE = "/member/upload/";

        public static final String URL_REQUEST_RESET_PWD = "/auth/requestResetPassword";
        public static final String URL_RESET_PWD = "/auth/resetPassword";

    }

    public static final class Extra {

        /**
         * SimpleDateFormat letters: MM is month, dd day, yyyy year; lowercase mm would mean
         * minutes.
         */
        public static final String DATE_FORMAT = "MM dd yyyy";
        public static final String DATE_FORMAT_SLASH = "MM/dd/yyyy";
        public static final String ERROR_CODE = "ERROR";
        public static final String GIORGIS_APP = "GIORGIS-APP";

        public static final String KEY_FULL_NAME = "fullName";
        public static final String KEY_GRANT_TYPE = "grantType";
        public static final String KEY_USERNAME = "username";
        public static final String KEY_PWD = "password";
        /**
         * Used both as the preference key and, by RestAdapterRequestInterceptor, as the HTTP
         * header name carrying the stored device id.
         */
        public static final String KEY_DEVICE_ID = "deviceId";
        public static final String KEY_IMAGE_PATH = "imagePath";

        public static final String KEY_ROLE_NAME = "roleName";
        public static final String KEY_ACCOUNT_NATURE = "accountNature";
        public static final String KEY_RESOURCES = "resources";
        public static final String KEY_PUBLIC_ID = "publicId";
        /**
         * RestAdapterRequestInterceptor reads the token under this key and TokenAuthenticator
         * overwrites it after a refresh.
         */
        public static final String KEY_ACCES_TOKEN = "accessToken";
        public static final String KEY_REFRESH_TOKEN = "refreshToken";
        public static final String KEY_MEMBER_STATUS = "memberStatus";
        public static final String KEY_TOKEN_TYPE = "tokenType";
        public static final String KEY_PWD_CHNAGE_REQUIRED = "passwordChangeRequired";
        public static final String IS_CREDENTIAL_TEMPORARY = "isCredentialTemporary";

        public static final String KEY_USERID = "userId";
        public static final String KEY_TOKENID = "tokenId";
        public static final String IS_LOGIN = "IsLoggedIn";
        /**
         * Milliseconds: 10 * 60 * 1000 = 600000, that is ten minutes, computed in int range before
         * widening to long.
         */
        public static final long USER_SESSION_TIMEOUT = 10*60*1000;

        //NEWS Fields
        public static final String LATEST_NEWS_CONTENT = "LATEST_NEWS_CONTENT";
        public static final String LATEST_NEWS_TITLE = "LATEST_NEWS_TITLE";
        public static final String LATEST_NEWS_IMAGE_URL = "LATEST_NEWS_IMAGE_URL";
        public static final String LATEST_NEWS_ID = "LATEST_NEWS_ID";
        public static final String NEWS_HEADER = "newsHeader";
        public static final String NEWS_CONTENT = "newsContent";


        private Extra() {

        }
    }
}
