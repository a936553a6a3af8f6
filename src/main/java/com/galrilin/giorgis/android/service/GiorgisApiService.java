/*
 * Connects the app's screens to its REST backend and to a WordPress news feed, reporting results
 * over an Otto bus. Most public methods start an asynchronous Retrofit call through a UserService,
 * PublicService or FeedService proxy and post a success or failure event from the callback;
 * refreshToken and getUserDetails instead call synchronously and return a value. The lookup
 * fetches post no event and write new entries through LocalDataProvider, while the latest-news
 * chain saves its post and image URL in ObscuredSharedPreferences before posting
 * ActionSuccessEvent. Client credentials for token refresh are read from an asset when the full
 * constructor runs.
 */
package com.galrilin.giorgis.android.service;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.galrilin.giorgis.android.core.ApiError;
import com.galrilin.giorgis.android.core.ObscuredSharedPreferences;
import com.galrilin.giorgis.android.events.ActionFailureEvent;
import com.galrilin.giorgis.android.events.ActionSuccessEvent;
import com.galrilin.giorgis.android.events.AuthenticationSuccessEvent;
import com.galrilin.giorgis.android.events.ChangePasswordSuccessEvent;
import com.galrilin.giorgis.android.events.GetMemberSuccessEvent;
import com.galrilin.giorgis.android.events.GetNewsPostEventSuccess;
import com.galrilin.giorgis.android.events.ImageDownloadFailureEvent;
import com.galrilin.giorgis.android.events.ImageDownloadSuccessEvent;
import com.galrilin.giorgis.android.events.MemberRegistrationSuccessEvent;
import com.galrilin.giorgis.android.events.MemberUpdateSuccessEvent;
import com.galrilin.giorgis.android.events.RegistrationFailureEvent;
import com.galrilin.giorgis.android.events.ResetPasswordSuccessEvent;
import com.galrilin.giorgis.android.events.UploadImageSuccessEvent;
import com.galrilin.giorgis.android.model.AuthenticationRequest;
import com.galrilin.giorgis.android.model.AuthenticationResponse;
import com.galrilin.giorgis.android.model.AuthenticationWrapper;
import com.galrilin.giorgis.android.model.ChangePasswordRespose;
import com.galrilin.giorgis.android.model.ImageDownloadResponse;
import com.galrilin.giorgis.android.model.ImageUploadRequest;
import com.galrilin.giorgis.android.model.MemberRegistrationRequest;
import com.galrilin.giorgis.android.model.MemberRegistrationResponse;
import com.galrilin.giorgis.android.model.MembershipLevel;
import com.galrilin.giorgis.android.model.OrganizationType;
import com.galrilin.giorgis.android.model.ResetPasswordRequest;
import com.galrilin.giorgis.android.model.ResetPasswordResponse;
import com.galrilin.giorgis.android.model.UserDetailsWrapper;
import com.galrilin.giorgis.android.model.WPPostData;
import com.galrilin.giorgis.android.provider.LocalDataProvider;
import com.squareup.otto.Bus;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import okio.ByteString;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.converter.GsonConverter;

public class GiorgisApiService {

    private static final String TAG = GiorgisApiService.class.getSimpleName();

    private RestAdapter restAdapter;
    private LocalDataProvider localDataProvider;
    private ObscuredSharedPreferences preferences;
    private Gson gson;
    private Context context;
    /**
     * Set by initProperties from the configuration asset and joined as clientId:clientSecret for
     * the Basic header in refreshToken; they stay null if the asset can't be read.
     */
    private String clientId;
    private String clientSecret;

    /**
     * Otto bus through which the asynchronous methods report results; callers learn outcomes by
     * subscribing to the event types posted here.
     */
    private Bus mBus;

    /**
     * Leaves every field null and loads no credentials; only the six-argument constructor reads
     * the configuration asset.
     */
    public GiorgisApiService() {

    }

    public GiorgisApiService(Context context, RestAdapter restAdapter, LocalDataProvider localDataProvider, ObscuredSharedPreferences preferences, Bus otto, Gson gson) {
        this.restAdapter = restAdapter;
        this.localDataProvider = localDataProvider;
        this.preferences = preferences;
        this.mBus = otto;
        this.gson = gson;
        this.context = context;
        // Runs after context is assigned because the asset lookup goes through it.
        initProperties();
    }

    /**
     * Loads ClientId and ClientSecret from configuration.properties in the app's assets; keys
     * missing from the file become empty strings, while a missing or unreadable file is logged and
     * leaves both fields null.
     */
    private void initProperties(){
        final String CONFIGURATION = "configuration.properties";
        try {
            AssetManager assetManager = context.getAssets();
            InputStream inputStream = assetManager.open(CONFIGURATION);
            Properties properties = new Properties();
            // try-with-resources closes the asset stream whether or not load succeeds.
            try (InputStream in = inputStream) {
                properties.load(in);
            }

            this.clientId = properties.getProperty("ClientId", "");
            this.clientSecret = properties.getProperty("ClientSecret", "");
        } catch (Exception e) {
            Log.e("ERROR", e.getMessage());
        }
    }

    /**
     * Refreshes a expired token
     *
     * @return token
     */
    public String refreshToken() {
        try {
            // Reads the token saved under refreshToken; with none saved an empty string is sent.
            String refreshToken = preferences.getString("refreshToken", "");
            // Builds the Basic credential: clientId app and secret s3 give app:s3, encoded as
            // YXBwOnMz. URL_SAFE swaps + and / for - and _, and NO_WRAP keeps the header on one
            // line.
            String encoded = Base64.encodeToString((this.clientId + ":" + this.clientSecret).getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
            // Blocks the calling thread; an HTTP or network error surfaces as an exception caught
            // below, which makes the method return null.
            AuthenticationWrapper response = getUserService().refreshToken(
                    "Basic " + encoded,
                    "refresh_token",
                    refreshToken, new JsonObject());

            // An access token is returned only when the response carries no error and both tokens
            // are non-empty; the new tokens are not saved here, so storing them is left to the
            // caller.
            if (StringUtils.isEmpty(response.getError()) && !StringUtils.isEmpty(response.getAccessToken()) && !StringUtils.isEmpty(response.getRefreshToken())) {
                return response.getAccessToken();
            }
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
        }
        return null;
    }

    /**
     * Fetches the profile synchronously. A failure whose trimmed message is exactly 506 yields an
     * otherwise empty wrapper carrying 506 as its status message, so the caller can tell that case
     * apart; every other failure returns null.
     */
    public UserDetailsWrapper getUserDetails() {
        try {
            return getUserService().userDetails();
        } catch (Exception e) {
            String errorResponse = StringUtils.trimToEmpty(e.getMessage());
            if (errorResponse.equals("506")) {
                UserDetailsWrapper userDetailsWrapper = new UserDetailsWrapper();
                userDetailsWrapper.setStatusMessage(errorResponse);
                return userDetailsWrapper;
            }
        }
        return null;
    }

    /**
     * Like the other callback-based methods below, returns at once; the callback later posts
     * ChangePasswordSuccessEvent with the response or ActionFailureEvent with the RetrofitError
     * message.
     */
    public void changePassword(AuthenticationRequest request){
        getUserService().changePassword(request, new Callback<ChangePasswordRespose>() {
            @Override
            public void success(ChangePasswordRespose changePasswordRespose, Response response) {
                mBus.post(new ChangePasswordSuccessEvent(changePasswordRespose));
            }

            @Override
            public void failure(RetrofitError error) {
                mBus.post(new ActionFailureEvent(error.getMessage()));
            }
        });
    }

    private RestAdapter getRestAdapter() {
        return restAdapter;
    }

    /**
     * Builds a fresh proxy from the injected adapter on every call, so endpoint and converter come
     * from that adapter.
     */
    private UserService getUserService() {
        return getRestAdapter().create(UserService.class);
    }

    private PublicService getPublicService() {
        return getRestAdapter().create(PublicService.class);
    }

    /**
     * Unlike the other services, the news feed gets a newly built adapter on each call: its
     * endpoint is the giorgis.news.url system property if set, otherwise a fixed default, with
     * full request and response logging and the injected Gson as converter.
     */
    private FeedService getFeedService() {

        RestAdapter newRestAdapter = new RestAdapter.Builder()
                .setEndpoint(System.getProperty("giorgis.news.url", "https://club-news.example"))
                .setLogLevel(RestAdapter.LogLevel.FULL)
                .setConverter(new GsonConverter(gson))
                .build();

        return newRestAdapter.create(FeedService.class);
    }

    /**
     * Facebook and password sign-in both post AuthenticationSuccessEvent, so a subscriber receives
     * the same event either way.
     */
    public void fbAccessToken(String token) {

        getUserService().fbAccessToken(token, new Callback<AuthenticationResponse>() {
            @Override
            public void success(AuthenticationResponse authenticationResponse, Response response) {
                mBus.post(new AuthenticationSuccessEvent(authenticationResponse));
            }

            @Override
            public void failure(RetrofitError error) {
                mBus.post(new ActionFailureEvent(error.getMessage()));
            }
        });
    }

    public void memberSignIn(AuthenticationRequest request) {

        getUserService().memberSignIn(request, new Callback<AuthenticationResponse>() {
            @Override
            public void success(AuthenticationResponse authenticationResponse, Response response) {
                mBus.post(new AuthenticationSuccessEvent(authenticationResponse));
            }

            @Override
            public void failure(RetrofitError error) {
                mBus.post(new ActionFailureEvent(error.getMessage()));
            }
        });
    }

    /**
     * Fetches membership levels and stores those not already held locally; success and failure
     * post no event, and a null or empty reply changes nothing.
     */
    public void getMembershipLevel() {
        getPublicService().getMembershipLevel(new Callback<List<MembershipLevel>>() {
            @Override
            public void success(List<MembershipLevel> memberShipLevels, Response response) {

                if(memberShipLevels != null && !memberShipLevels.isEmpty()) {

                    List<MembershipLevel> memberShipLevelsList = new ArrayList<>();
                    List<MembershipLevel> storedMembershipLevels = localDataProvider.getMembershipLevel();
                    for(MembershipLevel memberShipLevel: memberShipLevels ){

                        // Membership is decided by contains on the stored Realm list; each level
                        // it reports as absent is queued for writing.
                        if(!storedMembershipLevels.contains(memberShipLevel)){
                            memberShipLevelsList.add(memberShipLevel);
                        }

                    }
                    // Runs even when the filtered list is empty, which then commits an empty
                    // transaction.
                    localDataProvider.createMembershipLevel(memberShipLevelsList);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // A failed fetch is only logged; stored levels stay as they were.
                Log.e("ERROR", error.getMessage());
            }
        });
    }

    /**
     * Same fetch, filter and store steps as getMembershipLevel, applied to organization types.
     */
    public void getOrganizationType() {
        getPublicService().getOrganizationType(new Callback<List<OrganizationType>>() {
            @Override
            public void success(List<OrganizationType> organizationTypes, Response response) {

                if(organizationTypes != null && !organizationTypes.isEmpty()) {

                    List<OrganizationType> organizationTypeList = new ArrayList<>();
                    List<OrganizationType> storedOrganizationTypes = localDataProvider.getOrganizationType();

                    for(OrganizationType organizationType: organizationTypes ){
                        if(!storedOrganizationTypes.contains(organizationType)){
                            organizationTypeList.add(organizationType);
                        }
                    }
                    localDataProvider.createOrganizationType(organizationTypeList);
                }
            }

            @Override
            public void failure(RetrofitError error) {
                Log.e("ERROR", error.getMessage());
            }
        });
    }

    /**
     * Only sign-up failures go through getErrorMessage and post RegistrationFailureEvent, carrying
     * the server's own error text when the body can be parsed.
     */
    public void memberSignUp(MemberRegistrationRequest request) {

        getUserService().memberSignUp(request, new Callback<MemberRegistrationResponse>() {

            @Override
            public void success(MemberRegistrationResponse memberRegistrationResponse, Response response) {
                mBus.post(new MemberRegistrationSuccessEvent(memberRegistrationResponse));
            }

            @Override
            public void failure(RetrofitError error) {

                mBus.post(new RegistrationFailureEvent(getErrorMessage(error)));
            }
        });
    }

    public void memberUpdate(MemberRegistrationRequest request) {
        getUserService().memberUpdate(request, new Callback<MemberRegistrationRequest>() {
            @Override
            public void success(MemberRegistrationRequest memberRegistrationRequest, Response response) {
                mBus.post(new MemberUpdateSuccessEvent(memberRegistrationRequest));
            }

            @Override
            public void failure(RetrofitError error) {
                mBus.post(new ActionFailureEvent(error.getMessage()));
            }
        });
    }

    /**
     * Requesting a reset and completing one both post ResetPasswordSuccessEvent on success.
     */
    public void requestResetPassword(ResetPasswordRequest request){
        getUserService().requestResetPassword(request, new Callback<ResetPasswordResponse>() {
            @Override
            public void success(ResetPasswordResponse resetPasswordResponse, Response response) {
                mBus.post(new ResetPasswordSuccessEvent(resetPasswordResponse));
            }

            @Override
            public void failure(RetrofitError error) {
                mBus.post(new ActionFailureEvent(error.getMessage()));
            }
        });
    }

    public void resetPassword(ResetPasswordRequest request) {
        getUserService().resetPassword(request, new Callback<ResetPasswordResponse>() {
            @Override
            public void success(ResetPasswordResponse resetPasswordResponse, Response response) {
                mBus.post(new ResetPasswordSuccessEvent(resetPasswordResponse));
            }

            @Override
            public void failure(RetrofitError error) {
                mBus.post(new ActionFailureEvent(error.getMessage()));
            }
        });
    }

    public void getMember(String publicId) {
        getUserService().getMember(publicId, new Callback<MemberRegistrationRequest>() {
            @Override
            public void success(MemberRegistrationRequest memberRegistrationRequest, Response response) {
                mBus.post(new GetMemberSuccessEvent(memberRegistrationRequest));
            }

            @Override
            public void failure(RetrofitError error) {
                mBus.post(new ActionFailureEvent(error.getMessage()));
            }
        });
    }

    /**
     * The reply body is ignored; UploadImageSuccessEvent carries only the HTTP status code.
     */
    public void uploadImage(String publicId, ImageUploadRequest request) {
        getUserService().uploadImage(publicId, request, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonObject, Response response) {
                mBus.post(new UploadImageSuccessEvent(response.getStatus()));
            }

            @Override
            public void failure(RetrofitError error) {
                mBus.post(new ActionFailureEvent(error.getMessage()));
            }
        });
    }

    /**
     * Failures here post ImageDownloadFailureEvent instead of ActionFailureEvent, so image errors
     * reach their own subscribers.
     */
    public void downloadImage(String publicId) {
        getUserService().downloadImage(publicId, new Callback<ImageDownloadResponse>() {
            @Override
            public void success(ImageDownloadResponse imageDownloadResponse, Response response) {
                mBus.post(new ImageDownloadSuccessEvent(imageDownloadResponse));
            }

            @Override
            public void failure(RetrofitError error) {
                mBus.post(new ImageDownloadFailureEvent(error.getMessage()));
            }
        });
    }

    /**
     * Extracts the server's error text from a failed call, falling back to the RetrofitError
     * message. Example: for a body holding an apierror object, that object is re-serialised,
     * mapped by Gson to ApiError, and its message replaces the fallback. Any problem along the
     * way, such as an unparseable body or a missing apierror key, is logged and leaves the
     * fallback in place.
     */
    private String getErrorMessage(RetrofitError retrofitError){

        String message = retrofitError.getMessage();

        try {
            // Reads as many bytes as the body's reported length and decodes them as UTF-8;
            // getResponse is null when no HTTP response arrived, which throws into the catch.
            String s = ByteString.read(retrofitError.getResponse().getBody().in(), (int) retrofitError.getResponse().getBody().length()).utf8();
            JSONObject jsonObject = new JSONObject(s);
            // getString hands back the nested apierror value as JSON text, which Gson then maps to
            // ApiError.
            ApiError apiError = gson.fromJson(jsonObject.getString("apierror"), ApiError.class);
            message = apiError.getMessage();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
        return message;
    }

    /**
     * Fetches the default page of posts and posts GetNewsPostEventSuccess with one WPPostData per
     * post whose title and content parse; a post failing that step is logged and left out, and an
     * empty array gives an empty list.
     */
    public void getNewsPost(){

        getFeedService().getNewsPost(new Callback<JsonArray>() {
            @Override
            public void success(JsonArray jsonArray, Response response) {

                List<WPPostData> newsPosts = new ArrayList<>();

                for(int i = 0; i < jsonArray.size(); i++){

                    WPPostData wpPostData = new WPPostData();

                    // toString on a numeric JsonElement gives its digits, e.g. 42, which parseInt
                    // reads.
                    wpPostData.setId(Integer.parseInt(jsonArray.get(i).getAsJsonObject().get("id").toString()));

                        try {
                            // The Gson title and content objects are re-serialised and reparsed
                            // with org.json to read their rendered strings.
                            JSONObject titleJson = new JSONObject(jsonArray.get(i).getAsJsonObject().get("title").toString());
                            JSONObject contentJson = new JSONObject(jsonArray.get(i).getAsJsonObject().get("content").toString());
                            wpPostData.setTitle(titleJson.getString("rendered"));
                            wpPostData.setContent(contentJson.getString("rendered"));
                            newsPosts.add(wpPostData);
                        }catch(Exception e){
                            Log.e(TAG, e.getMessage());
                        }
                }

                // Exceptions raised while the bus delivers the event are logged rather than thrown
                // back into the Retrofit callback.
                try {
                    mBus.post(new GetNewsPostEventSuccess(newsPosts));
                } catch(Exception e){
                    Log.e(TAG, e.getMessage());
                }
            }

            @Override
            public void failure(RetrofitError error) {
                mBus.post(new ActionFailureEvent(error.getMessage()));
            }
        });
    }

    /**
     * Fetches only the newest post, saves its id, title and content in preferences, and, if it
     * names a featured image, chains to getLatestNewsMediaUrl, which posts the final success or
     * failure event. An empty array saves nothing and posts nothing.
     */
    public void getLatestNewsPost(){
        getFeedService().getLatestNewsPost(new Callback<JsonArray>() {
            @Override
            public void success(JsonArray jsonArray, Response response) {
                if(jsonArray.size() > 0) {
                    int featuredMediaId = Integer.parseInt(jsonArray.get(0).getAsJsonObject().get("featured_media").toString());
                    // Empty defaults are saved when the title or content cannot be read.
                    String title = "";
                    String content = "";
                    // The id is stored as the element's raw JSON text, e.g. 42.
                    String postId = jsonArray.get(0).getAsJsonObject().get("id").toString();
                    try {
                        JSONObject titleJson = new JSONObject(jsonArray.get(0).getAsJsonObject().get("title").toString());
                        JSONObject contentJson = new JSONObject(jsonArray.get(0).getAsJsonObject().get("content").toString());
                        title = titleJson.getString("rendered");
                        content = contentJson.getString("rendered");
                    }catch(Exception e){
                        Log.e(TAG, e.getMessage());
                    }
                    // Each key is committed separately and synchronously, so the id is written
                    // even if a later commit fails.
                    preferences.edit().putString("LATEST_NEWS_ID", postId).commit();
                    preferences.edit().putString("LATEST_NEWS_TITLE", title).commit();
                    preferences.edit().putString("LATEST_NEWS_CONTENT", content).commit();
                    // A featured_media of 0 skips the image fetch, and then no ActionSuccessEvent
                    // is posted for this refresh.
                    if(featuredMediaId > 0) {
                        getLatestNewsMediaUrl(featuredMediaId);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                mBus.post(new ActionFailureEvent(error.getMessage()));
            }
        });
    }

    /**
     * Looks up the media item and saves its thumbnail-size source_url; ActionSuccessEvent follows
     * the save, so when reached through getLatestNewsPost, subscribers can read all four
     * LATEST_NEWS keys once it arrives.
     */
    public void getLatestNewsMediaUrl(int mediaId){
        getFeedService().getLatestNewsImageUrl(mediaId, new Callback<JsonObject>() {
            @Override
            public void success(JsonObject jsonObject, Response response) {

                // A missing media_details, sizes or thumbnail level, or a non-string source_url,
                // throws and lands in the catch.
                try {
                    String mediaUrl = jsonObject.get("media_details")
                            .getAsJsonObject().get("sizes")
                            .getAsJsonObject().get("thumbnail")
                            .getAsJsonObject().get("source_url").getAsString();
                    preferences.edit().putString("LATEST_NEWS_IMAGE_URL", mediaUrl).commit();
                    mBus.post(new ActionSuccessEvent());
                }catch(Exception e){
                    Log.e(TAG, "success: ");
                    mBus.post(new ActionFailureEvent("Failed to get the latest news image url."));
                }
            }

            @Override
            public void failure(RetrofitError error) {
                mBus.post(new ActionFailureEvent(error.getMessage()));
            }
        });
    }

}
