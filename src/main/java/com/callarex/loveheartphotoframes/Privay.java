/*
 * Shows the privacy policy from the privacy string resource, rendered from HTML with tappable
 * links, under a toolbar whose up button finishes the activity.
 */
package com.callarex.loveheartphotoframes;

import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.appcompat.app.AppCompatActivity;

public class Privay extends AppCompatActivity{
    public TextView policyText;
    public Toolbar toolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy);

        policyText = findViewById(R.id.textView);
        toolbar = findViewById(R.id.mToolbar);
        toolbar.setTitleTextColor(getResources().getColor(android.R.color.white));
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        toolbar.setTitle("Privacy Policy");
        // Html.fromHtml turns the resource's markup into styled text, and LinkMovementMethod makes
        // its link spans respond to taps.
        policyText.setText(Html.fromHtml(getResources().getString(R.string.privacy)));
        policyText.setMovementMethod(LinkMovementMethod.getInstance());
        policyText.setLinksClickable(true);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes this activity and returns to the screen that opened it; every item still
        // reaches the parent handler.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

}
