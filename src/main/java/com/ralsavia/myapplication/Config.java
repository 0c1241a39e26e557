/*
 * Shared constants: the register and confirm endpoint addresses, form field names for phone, OTP,
 * username and password, and the key of a response's error message.
 */
package com.ralsavia.myapplication;

public class Config {
    public static final String REGISTER_URL = "https://bookingsite.example/travels_app/register.php";
    public static final String CONFIRM_URL = "https://bookingsite.example/travels_app/confirm.php";

    public static final String KEY_PHONE= "phone";
    public static final String KEY_OTP= "otp";
    public static final String KEY_USERNAME= "username";
    public static final String KEY_PASSWORD= "password";
    public static final String TAG_RESPONSE = "ErrorMessage";
}
