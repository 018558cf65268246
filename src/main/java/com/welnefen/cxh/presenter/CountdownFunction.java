package com.welnefen.cxh.presenter;

import io.reactivex.functions.Function;

public final class CountdownFunction implements Function {
    public static final Function INSTANCE = new CountdownFunction();

    // Turns the elapsed ticks into the seconds left
    @Override
    public Object apply(Object tick) {
        // For example, tick 0 gives 60 and tick 60 gives 0. Later ticks go negative.
        return 60 - ((Long) tick).intValue();
    }

    private CountdownFunction() {
    }
}
