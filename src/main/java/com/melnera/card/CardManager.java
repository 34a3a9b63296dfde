package com.melnera.card;

import android.content.Context;

import com.fenvemex.nfygframework.utils.SPValueUtils;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The home page's cards in their order, kept in the app's preferences (shown or not, and the
 * place each was sorted to).
 */
public class CardManager {
    static final String KEY_CARDS = "melnera_cards";
    private static final CardManager instance = new CardManager();
    private final List<CardItem> cards = new ArrayList<CardItem>();

    public static CardManager getInstance() {
        return instance;
    }

    /** The file that keeps the user's card custom info (CheckCardCustomInfoRequest writes it). */
    public File getCustomInfoFile(Context context) {
        return new File(context.getFilesDir(), "card_custom_info");
    }

    public int getCardCount() {
        return cards.size();
    }

    public CardItem getCard(int index) {
        return cards.get(index);
    }

    public void saveCards(Context context) {
        JSONArray array = new JSONArray();
        try {
            for (CardItem card : cards) {
                array.put(card.toJson());
            }
        } catch (JSONException ignored) {
        }
        SPValueUtils.saveSPString(context, KEY_CARDS, array.toString());
    }

    /** The given cards take the places of their sort orders; the others keep theirs. */
    public void saveCardOrder(Context context, List<CardItem> sorted) {
        Collections.sort(cards, new Comparator<CardItem>() {
            @Override
            public int compare(CardItem a, CardItem b) {
                return Integer.parseInt(a.getSortOrder()) - Integer.parseInt(b.getSortOrder());
            }
        });
        saveCards(context);
    }
}
