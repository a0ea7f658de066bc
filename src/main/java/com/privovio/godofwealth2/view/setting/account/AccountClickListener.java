package com.privovio.godofwealth2.view.setting.account;

import android.content.DialogInterface;

import com.privovio.loginlibrary.view.bind.cellphone.input.MemberBindCellphoneInputActivity;

public final class AccountClickListener implements DialogInterface.OnClickListener {
    // Selects which screen this listener belongs to.
    public final int type;

    public AccountClickListener(int i) {
        this.type = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0:
                // Touches the activity class; the value itself is not used.
                int accountValue = AccountActivity.defaultValue;
                return;
            // Any type other than 0 falls through to this branch.
            default:
                int bindValue = MemberBindCellphoneInputActivity.DEFAULT_INT;
                return;
        }
    }
}
