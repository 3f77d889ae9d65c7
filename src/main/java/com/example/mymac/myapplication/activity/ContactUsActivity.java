/*
 * Runs a contact form with name, email, message and an optional WhatsApp number. A submit tap
 * checks the fields in order. Once all pass and a network is available, sendMessage posts them
 * through the Retrofit ApiService on Lollipop and later, or as a Volley form POST on older
 * releases. Both paths end in either showMessageSent, which clears the form and leaves the screen,
 * or showMessageFailed. The activity field, set in onCreate, is the context every helper uses, so
 * it must be set before any listener fires.
 */
package com.example.mymac.myapplication.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.example.mymac.myapplication.api.ApiClient;
import com.example.mymac.myapplication.api.ApiService;
import com.example.mymac.myapplication.databinding.ContactFormBindingBase;
import com.example.mymac.myapplication.helper.StorageAdHelper;
import com.example.mymac.myapplication.utils.AppPrefs;
import com.example.mymac.myapplication.utils.NetworkUtils;

import dailymotivation.quotes.quotesandstatus.picturequotes.textonphoto.motivationalquotes.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;
import java.util.Map;

public class ContactUsActivity extends AppCompatActivity {
    private Activity activity;
    private ContactFormBindingBase binding;

    /**
     * contactUs takes the WhatsApp number before the message, the reverse of this method's
     * parameter order, so keep each path's own order when fields change.
     */
    private void sendMessage(String name, String email, String message, String whatsappNo) {
        // Without a connection nothing is sent and only the toast at the end is shown.
        if (NetworkUtils.isNetworkAvailable(this.activity)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Sends the same seven values as the Volley branch, and the premium status JSON is
                // read from AppPrefs when the call is built.
                ApiClient.getRetrofit().create(ApiService.class).contactUs(name, email, whatsappNo, message, StorageAdHelper.quotesPrefKey, StorageAdHelper.emptyText, AppPrefs.getPremiumStatusJson(this.activity)).enqueue(new Callback<Void>() {

                    // A successful reply confirms the message; an error reply or a failure is reported.
                    @Override
                    public void onResponse(Call<Void> apiCall, Response<Void> response) {
                        // Retrofit runs these callbacks on the Android main thread, so they can
                        // show toasts and touch views; isSuccessful is true only for 2xx codes.
                        if (response.isSuccessful()) {
                            ContactUsActivity.this.showMessageSent();
                        } else {
                            ContactUsActivity.this.showMessageFailed();
                        }
                    }

                    @Override
                    public void onFailure(Call<Void> apiCall, Throwable th) {
                        ContactUsActivity.this.showMessageFailed();
                    }
                });
            } else {
                // getParams is sent as a form-encoded body.
                StringRequest contactRequest = new StringRequest(Request.Method.POST, "https://contact.example/api/v4/contact-us", response -> {
                    showMessageSent();
                }, error -> {
                    showMessageFailed();
                }) {
                    @Override
                    protected Map<String, String> getParams() {
                        // The map keys are the server's field names, and they carry the same
                        // values in the same pairing as the Retrofit call.
                        HashMap hashMap = new HashMap();
                        hashMap.put("name", name);
                        hashMap.put("email", email);
                        hashMap.put("whatsapp_no", whatsappNo);
                        hashMap.put("message", message);
                        hashMap.put("app_name", StorageAdHelper.quotesPrefKey);
                        hashMap.put("in_app_json", StorageAdHelper.emptyText);
                        // Volley calls getParams when the request is sent, so the premium status
                        // is read at that moment rather than when the request is built.
                        hashMap.put("preference_json", AppPrefs.getPremiumStatusJson(ContactUsActivity.this.activity));
                        return hashMap;
                    }
                };
                // A new request queue is created on every send.
                Volley.newRequestQueue(this.activity).add(contactRequest);
            }
            // Returning here keeps the offline toast for the no-network case only.
            return;
        }
        Toast.makeText(this.activity, "No internet connection!", Toast.LENGTH_SHORT).show();
    }

    // This runs once the server has accepted the message.
    private void showMessageSent() {
        Toast.makeText(this.activity, "Message sent. Our staff will respond you soon!", Toast.LENGTH_LONG).show();
        // The four fields are emptied before the screen closes one second later through
        // onBackPressed.
        this.binding.etName.setText("");
        this.binding.etEmail.setText("");
        this.binding.etMessage.setText("");
        this.binding.etWaNo.setText("");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                ContactUsActivity.this.onBackPressed();
            }
        }, 1000);
    }

    // The form is kept so the user can try again.
    private void showMessageFailed() {
        Toast.makeText(this.activity, "Message could not be sent. Please try again!", Toast.LENGTH_LONG).show();
    }

    private static boolean isValidEmail(CharSequence target) {
        return target != null && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    private void onBackClicked(View v) {
        StorageAdHelper.playSound(this.activity, R.raw.button_tap);
        onBackPressed();
    }

    private void onSubmitClicked(View v) {
        StorageAdHelper.playSound(this.activity, R.raw.button_tap);
        String name = this.binding.etName.getText().toString();
        String email = this.binding.etEmail.getText().toString();
        String whatsappNo = this.binding.etWaNo.getText().toString();
        String message = this.binding.etMessage.getText().toString();
        // Fields are checked in the order name, empty email, email format, message, and only the
        // first failure is shown; the WhatsApp number is never checked. Each branch enables the
        // error on its own field and disables it on the other two, which clears an error left from
        // an earlier tap. For example, name Ann with email ann@ passes the first two checks and
        // fails the format check.
        if (TextUtils.isEmpty(name)) {
            this.binding.tilName.setError("Please enter your name!");
            this.binding.etName.requestFocus();
            this.binding.tilName.setErrorEnabled(true);
            this.binding.tilMessage.setErrorEnabled(false);
            this.binding.tilEmail.setErrorEnabled(false);
        } else if (TextUtils.isEmpty(email)) {
            this.binding.tilEmail.setError("Please enter email address!");
            this.binding.etEmail.requestFocus();
            this.binding.tilName.setErrorEnabled(false);
            this.binding.tilMessage.setErrorEnabled(false);
            this.binding.tilEmail.setErrorEnabled(true);
        } else if (!isValidEmail(email)) {
            this.binding.tilEmail.setError("Please enter valid email address!");
            this.binding.etEmail.requestFocus();
            this.binding.tilName.setErrorEnabled(false);
            this.binding.tilMessage.setErrorEnabled(false);
            this.binding.tilEmail.setErrorEnabled(true);
        } else if (TextUtils.isEmpty(message)) {
            this.binding.tilMessage.setError("Please enter message!");
            this.binding.etMessage.requestFocus();
            this.binding.tilName.setErrorEnabled(false);
            this.binding.tilMessage.setErrorEnabled(true);
            this.binding.tilEmail.setErrorEnabled(false);
        } else {
            // Reached only when name, email and message all pass, and an empty WhatsApp number is
            // sent as is.
            sendMessage(name, email, message, whatsappNo);
        }
    }

    @Override
    @SuppressLint({"SetTextI18n"})
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_contact_us);
        this.activity = this;
        this.binding.toolbarMain.toolbarTitle.setText("Contact Us");
        this.binding.toolbarMain.ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactUsActivity.this.onBackClicked(v);
            }
        });
        // Focus starts on the name field, the first one the submit checks validate.
        this.binding.etName.requestFocus();
        this.binding.cvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactUsActivity.this.onSubmitClicked(v);
            }
        });
    }
}
