/*
 * Screen where a user enters a card number and a six-digit code to bind a card. Text typed into
 * the card number field is mirrored onto a row of 22 slot TextViews, each underlined blue once
 * filled and gray otherwise. Pressing the bind button sends the number, with spaces removed, and
 * the code through the API. While the call runs, a loading dialog shows and the button turns gray.
 * A response with detail opens IdentityCardInformation with the bind data and closes this screen.
 * Tapping the phone text calls the service phone.
 */
package com.company.lepay.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.company.lepay.R;
import com.company.lepay.model.api.ApiCallback;
import com.company.lepay.model.api.OkHttpClientProvider;
import com.company.lepay.model.entity.BindInformation;
import com.company.lepay.model.entity.Result;
import com.company.lepay.ui.dialog.ProgressDialog;
import com.company.lepay.ui.listener.CallCancelListener;
import com.company.lepay.ui.listener.CardNumberWatcher;
import com.company.lepay.ui.widget.password.GridPasswordView;
import com.company.lepay.util.AppUtils;
import com.company.lepay.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Headers;

import retrofit2.Call;

public class BindChildsActivity extends AppCompatActivity {
    @BindView(R.id.bind_child_card)
    Button bind_child_card;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.bind_child_card_code)
    GridPasswordView gridPasswordView;
    @BindView(R.id.bind_child_textPhone)
    TextView bind_child_textPhone;
    private EditText cardNumber;
    private List<TextView> cardNumberViews;
    private boolean cardNumberComplete;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_childs);
        ButterKnife.bind(this);
        // Colors the last 12 characters of the label text with the parsed color, so the label must
        // be at least 12 characters long or the span start goes negative.
        String nameAndPhone = bind_child_textPhone.getText().toString();
        UiUtils.applySpan(nameAndPhone, new ForegroundColorSpan(Color.parseColor("#3492EA")),
                nameAndPhone.length() - 12,
                nameAndPhone.length(),
                bind_child_textPhone);

        // card_number is looked up by hand rather than through a bound field, and
        // setupCardNumberInput depends on this lookup having run first.
        cardNumber = findViewById(R.id.card_number);
        setupCardViews();
        setupCardNumberInput();
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // One non-cancelable dialog is created here and reused for every bind request.
        loadingDialog = ProgressDialog.create(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setMessage(getResources().getString(R.string.common_loading));
        // The code is shown as plain digits instead of being masked.
        gridPasswordView.setPasswordVisibility(true);
    }

    /**
     * Builds the 22 slots in order, and index i maps to id account_00 + i, so those ids must be
     * consecutive integers. Slots where (i + 1) % 6 == 0, that is 5, 11 and 17, are gaps one pixel
     * wider than a space. The other 19 slots are as wide as a digit, matching the 19 characters
     * ClickBindCard requires.
     */
    private void setupCardViews() {
        cardNumberViews = new ArrayList<>();
        for (int i = 0; i < 22; i++) {
            TextView textView = findViewById(R.id.account_00 + i);
            textView.setBackgroundResource(R.drawable.bg_bind_card_line_gray);
            TextPaint paint = textView.getPaint();
            if ((i + 1) % 6 == 0) {
                textView.setWidth((int) paint.measureText(" ") + 1);
            } else {
                textView.setWidth((int) paint.measureText("3"));
            }
            cardNumberViews.add(textView);
        }
    }

    private void setupCardNumberInput() {
        if (cardNumber != null) {
            // Each override calls super first, so the CardNumberWatcher behaviour runs before the
            // extra handling added here.
            cardNumber.addTextChangedListener(new CardNumberWatcher(cardNumber) {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    super.onTextChanged(s, start, before, count);
                    // Completeness is judged on the raw field length of 22, which counts any
                    // spaces in the text.
                    if (s.length() == 22) {
                        cardNumberComplete = true;
                    } else {
                        cardNumberComplete = false;
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    super.afterTextChanged(s);
                    // Redraws the slots after every edit, so their fill follows the current text
                    // length.
                    updateCardViews(cardNumber.getText().toString());
                }
            });
            cardNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    return false;
                }
            });
        }
        cardNumber.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {

            }
        });
    }

    /**
     * Slots below the text length take the width of the character at the same position and the
     * blue underline. Later slots turn gray but keep the width they had. Example: with "1234",
     * slots 0 to 3 are blue and slots 4 to 21 are gray. Text longer than the slot list fills only
     * the 22 slots.
     */
    private void updateCardViews(String number) {
        int index = number.length();
        TextPaint paint = cardNumber.getPaint();
        for (int i = 0; i < cardNumberViews.size(); i++) {
            TextView textView = cardNumberViews.get(i);
            if (i < index) {
                char c = number.charAt(i);
                textView.setWidth((int) paint.measureText(String.valueOf(c)));
                textView.setBackgroundResource(R.drawable.bg_bind_card_line);
            } else {
                textView.setBackgroundResource(R.drawable.bg_bind_card_line_gray);
            }
        }
    }

    @OnClick(R.id.bind_child_card)
    public void ClickBindCard() {
        // Spaces are stripped before the check. Example: 19 digits with three spaces typed between
        // them count as 19 characters and pass.
        final String number = this.cardNumber.getText().toString().replace(" ", "");
        final String password = gridPasswordView.getPassWord();
        // If the number is not exactly 19 characters or the code is not 6, the click does nothing
        // and shows no message.
        if (number.length() == 19 && password.length() == 6) {
            Call<Result<BindInformation>> call = OkHttpClientProvider.apiService.bindCard(number, password);
            // The CallCancelListener wraps this call, tying a dialog cancel to the request;
            // onFinish removes it again.
            loadingDialog.setOnCancelListener(new CallCancelListener(call));
            loadingDialog.show();
            // The gray background marks the request as pending and is swapped back in onFinish
            // whatever the outcome.
            bind_child_card.setBackground(getResources().getDrawable(R.drawable.bind_information_button_gray));
            call.enqueue(new ApiCallback<Result<BindInformation>>(BindChildsActivity.this) {
                @Override
                public boolean onSuccess(int code, Headers response, Result<BindInformation> result) {
                    if (result != null && result.getDetail() != null) {
                        BindInformation bindInformation = result.getDetail();
                        // The entered code is stored on the returned bind details as their active
                        // code before they are passed on.
                        bindInformation.setActive_code(password);
                        Intent intent = new Intent(BindChildsActivity.this, IdentityCardInformation.class);
                        // The key "bindInformatio" is used exactly as written, and the receiving
                        // screen must read the same key.
                        intent.putExtra("bindInformatio", bindInformation);
                        intent.putExtra("isOnlyShow", false);
                        startActivity(intent);
                        // This screen closes only when detail was present; otherwise it stays open
                        // for another attempt.
                        finish();
                    }
                    return super.onSuccess(code, response, result);
                }

                @Override
                public void onFinish() {
                    // The cancel listener is cleared before dismissing, so the dialog no longer
                    // holds the finished call.
                    loadingDialog.setOnCancelListener(null);
                    loadingDialog.dismiss();
                    bind_child_card.setBackground(getResources().getDrawable(R.drawable.bind_information_button));
                }
            });
        }

    }

    @OnClick(R.id.bind_child_textPhone)
    public void callPhone() {
        AppUtils.callServicePhone(this);
    }
}
