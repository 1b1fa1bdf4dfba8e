/*
 * Holds ID card recognition results as a list of cards, each with a card number and a name stored
 * as strings with plain accessors.
 */
package com.fenrevo.visualcelebration.model.squre;

import java.util.List;

/**
 * 身份证识别结果
 */
public class idCardEntry {
    private List<CardsBean> cards;

    public List<CardsBean> getCards() {
        return cards;
    }

    public void setCards(List<CardsBean> cards) {
        this.cards = cards;
    }

    public static class CardsBean {
        /**
         * If this object is filled by a field-name-based parser such as Gson, the underscored name
         * has to match the JSON key, so renaming it would leave the field empty.
         */
        private String id_card_number;
        private String name;

        public String getId_card_number() {
            return id_card_number;
        }

        public void setId_card_number(String id_card_number) {
            this.id_card_number = id_card_number;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
