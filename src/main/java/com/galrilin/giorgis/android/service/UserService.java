/*
 * Retrofit interface for the account calls: sign-in by password or Facebook token, sign-up,
 * profile update and lookup, password change and reset, photo upload and download, and the OAuth
 * token endpoint. Methods ending in a Callback run asynchronously and deliver the mapped response
 * or a RetrofitError to that callback; refreshToken and userDetails return their result directly,
 * block the calling thread and throw RetrofitError on failure. Paths are relative to the endpoint
 * of the adapter that creates the proxy.
 */
package com.galrilin.giorgis.android.service;

import com.google.gson.JsonObject;
import com.galrilin.giorgis.android.model.AuthenticationRequest;
import com.galrilin.giorgis.android.model.AuthenticationResponse;
import com.galrilin.giorgis.android.model.AuthenticationWrapper;
import com.galrilin.giorgis.android.model.ChangePasswordRespose;
import com.galrilin.giorgis.android.model.ImageDownloadResponse;
import com.galrilin.giorgis.android.model.ImageUploadRequest;
import com.galrilin.giorgis.android.model.MemberRegistrationRequest;
import com.galrilin.giorgis.android.model.MemberRegistrationResponse;
import com.galrilin.giorgis.android.model.ResetPasswordRequest;
import com.galrilin.giorgis.android.model.ResetPasswordResponse;
import com.galrilin.giorgis.android.model.UserDetailsWrapper;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.Field;
import retrofit.http.FormUrlEncoded;
import retrofit.http.GET;
import retrofit.http.Header;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

public interface UserService {

    String CONTENT_TYPE_FORM_URLENCODED = "Content-Type: application/x-www-form-urlencoded";

    /**
     * Sends the Facebook token as the access_token query parameter of a GET and receives the same
     * response type as the password sign-in.
     */
    @GET("/facebook/login")
    void fbAccessToken(@Query("access_token") String token, Callback<AuthenticationResponse> callback);

    @POST("/auth/signin")
    void memberSignIn(@Body AuthenticationRequest authenticationRequest,
                      Callback<AuthenticationResponse> callback);

    @POST("/user/changePassword")
    void changePassword(@Body AuthenticationRequest authenticationRequest,
                        Callback<ChangePasswordRespose> callback);

    /**
     * Synchronous: Retrofit returns the parsed AuthenticationWrapper directly. The Basic
     * credentials go in the Authorization header, grant_type and refresh_token in the query
     * string, and an empty JSON object as the body.
     */
    @POST("/oauth/token")
    AuthenticationWrapper refreshToken(@Header("Authorization") String authorization,
                                       @Query("grant_type") String grantType,
                                       @Query("refresh_token") String refreshToken,
                                       @Body JsonObject filler);

    /**
     * Same token endpoint as refreshToken. The credentials travel as form fields in the body, and
     * grant_type and deviceId as query parameters.
     */
    @FormUrlEncoded
    @POST("/oauth/token")
    void authenticate(@Field("username") String username,
                      @Field("password") String password,
                      @Header("Authorization") String authorization,
                      @Query("grant_type") String grantType,
                      @Query("deviceId") String deviceId,
                      Callback<AuthenticationWrapper> callback);

    /**
     * Synchronous GET with no parameters; GiorgisApiService.getUserDetails inspects the exception
     * message when it throws.
     */
    @GET("/profile/accountDetails")
    UserDetailsWrapper userDetails();

    @POST("/auth/signup")
    void memberSignUp(@Body MemberRegistrationRequest memberRegistrationRequest,
                      Callback<MemberRegistrationResponse> callback);

    /**
     * The response body is mapped back to MemberRegistrationRequest, the same type getMember
     * returns.
     */
    @POST("/member/update")
    void memberUpdate(@Body MemberRegistrationRequest memberRegistrationRequest,
                      Callback<MemberRegistrationRequest> callback);

    @POST("/auth/requestResetPassword")
    void requestResetPassword(@Body ResetPasswordRequest resetPasswordRequest,
                              Callback<ResetPasswordResponse> callback);

    @POST("/auth/resetPassword")
    void resetPassword(@Body ResetPasswordRequest resetPasswordRequest,
                       Callback<ResetPasswordResponse> callback);

    @GET("/member/{publicId}")
    void getMember(@Path("publicId") String publicId, Callback<MemberRegistrationRequest> callback);

    /**
     * The reply is kept as a raw JsonObject; GiorgisApiService only reads its HTTP status.
     */
    @POST("/member/upload/{publicId}")
    void uploadImage(@Path("publicId") String publicId,
                     @Body ImageUploadRequest imageUploadRequest,
                     Callback<JsonObject> callback);

    @GET("/member/download/{publicId}")
    void downloadImage(@Path("publicId") String publicId,
                       Callback<ImageDownloadResponse> callback);
}
