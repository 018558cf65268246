// Stand-in for Tencent MTA StatMultiAccount (closed SDK, not served): one reported user account.
package com.tencent.stat;

public class StatMultiAccount {
    public enum AccountType {
        PHONE_NO
    }

    final AccountType type;
    final String account;
    long lastTimeSec;
    long expireTimeSec;

    public StatMultiAccount(AccountType type, String account) {
        this.type = type;
        this.account = account;
    }

    public void setLastTimeSec(long lastTimeSec) {
        this.lastTimeSec = lastTimeSec;
    }

    public void setExpireTimeSec(long expireTimeSec) {
        this.expireTimeSec = expireTimeSec;
    }
}
