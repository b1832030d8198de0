package com.zenvatro.game.verify;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.game.R;

/**
 * Asks for the player's name and ID card number; confirm saves both through VerifySDK and closes,
 * or keeps the dialog open with a message while a field is empty.
 */
public class VerifyDialog extends Dialog {

    public VerifyDialog(Activity activity) {
        super(activity);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.verify_title);
        setContentView(R.layout.verify_dialog);
        final EditText name = findViewById(R.id.verify_name);
        final EditText idCard = findViewById(R.id.verify_idcard);
        findViewById(R.id.verify_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are trimmed, so input of spaces alone counts as empty.
                String username = name.getText().toString().trim();
                String idNumber = idCard.getText().toString().trim();
                if (username.isEmpty() || idNumber.isEmpty()) {
                    Toast.makeText(getContext(), R.string.verify_empty, Toast.LENGTH_SHORT).show();
                    // Returning leaves the dialog open with nothing saved, as VerifySDKTest
                    // checks.
                    return;
                }
                // Saving comes before dismiss, so a later showVerifyIfNeed finds the verification
                // and shows no dialog.
                VerifySDK.save(getContext(), username, idNumber);
                dismiss();
            }
        });
    }
}
