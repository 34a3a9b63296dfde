package com.melnera.card;

/** How a card shows its sites; its type names the card ("Nav": a grid of sites). */
public class CardConfig {
    private final String type;

    private CardConfig(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public static class Builder {
        private String type;

        public Builder setType(String type) {
            this.type = type;
            return this;
        }

        public CardConfig build() {
            return new CardConfig(type);
        }
    }
}
