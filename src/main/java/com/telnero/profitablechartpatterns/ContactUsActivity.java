/*
 * Shows a contact form whose name and message fields are public so the submit button's
 * ClickHandler (code 2, given this activity) can reach them. Back, or the finishView click
 * handler, pops the screen and then calls AdManager.showInterstitial.
 */
package com.telnero.profitablechartpatterns;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.AdManager;
import app.ads.AppConfig;
import app.ads.ClickHandler;

public class ContactUsActivity extends AppCompatActivity {

    public final ContactUsActivity activity=this;
    public EditText nameInput, messageInput;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_contactus);

        nameInput = findViewById(R.id.name_input);
        messageInput = findViewById(R.id.message_input);
        Button submitButton = findViewById(R.id.submit_button);

        submitButton.setOnClickListener(new ClickHandler(this, 2));
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        AdManager.showInterstitial(activity, new AppConfig(this, 2));
    }

    /**
     * Takes a View so it can serve as a click handler, routing through onBackPressed.
     */
    public void finishView(View view) {
        onBackPressed();
    }
}
