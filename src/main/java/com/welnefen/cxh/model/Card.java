package com.welnefen.cxh.model;

/**
 * Body of card: the scanned card number.
 */
public class Card {
    private String cardNumber;

    public Card(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public String getCardNumber() {
        return cardNumber;
    }
}
