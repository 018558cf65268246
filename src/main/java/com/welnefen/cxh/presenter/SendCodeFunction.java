/*
 * Function for the flatMap in LoginPresenter.sendCode. It ignores the send-code reply and returns
 * startCountdown's tick stream for the stored phone number.
 */
package com.welnefen.cxh.presenter;

import io.reactivex.functions.Function;

public final class SendCodeFunction implements Function {
    private final LoginPresenter presenter;
    private final String phone;

    @Override
    public Object apply(Object input) throws Exception {
        return this.presenter.startCountdown(this.phone);
    }

    public SendCodeFunction(LoginPresenter presenter, String phone) {
        this.presenter = presenter;
        this.phone = phone;
    }
}
