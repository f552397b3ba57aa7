/*
 * Declares the authentication endpoints as a Retrofit interface. Login and registration return
 * AuthData inside an ApiResponse, the code-sending and password-reset calls return an ApiResponse
 * with no payload, and userInfo returns the account's AuthUserInfo. Each call is a suspend
 * function, so it must run inside a coroutine.
 */
package com.pelrarix.bwandroidvideo.core.network.auth

import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface AuthApi {

    @POST("/api/v1/user/login")
    suspend fun login(@Body req: LoginRequest): ApiResponse<AuthData>

    @POST("/api/v1/user/register")
    suspend fun register(@Body req: RegisterRequest): ApiResponse<AuthData>

    /**
     * The same SendCodeRequest body serves the register, forgot-password and login code endpoints;
     * only the path differs.
     */
    @POST("/api/v1/user/register/send-code")
    suspend fun sendRegisterCode(@Body req: SendCodeRequest): ApiResponse<Unit>

    @POST("/api/v1/user/forgot-password/send-code")
    suspend fun sendForgotPasswordCode(@Body req: SendCodeRequest): ApiResponse<Unit>

    @POST("/api/v1/user/forgot-password/reset")
    suspend fun resetPassword(@Body req: ResetPasswordRequest): ApiResponse<Unit>

    @POST("/api/v1/user/login/send-code")
    suspend fun sendLoginCode(@Body req: SendCodeRequest): ApiResponse<Unit>

    @GET("/api/v1/user/info")
    suspend fun userInfo(): ApiResponse<AuthUserInfo>
}
