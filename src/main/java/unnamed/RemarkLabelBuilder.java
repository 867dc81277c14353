/*
 * Turns a card's remarks value into a label string paired with a flag. The flag is true only when
 * the remark matches none of the known cases, and then the label is empty.
 */
package unnamed;

import android.content.Context;
import android.util.Pair;

import kuma.lingocards.english.R;

public class RemarkLabelBuilder {

    public static Pair<String, Boolean> buildLabel(Context context, CardRecord card, boolean noVoice)
    {
        String remarks = card.getValue("remarks");
        String label = "";
        Boolean zeroSize = false;

        if (remarks.equals("") || remarks.equals("free")){
            // The card's time is cast to int for the level number.
            label = context.getString(R.string.NSLS_USER_LEVEL) + " " + (int) card.getTime();
        }
        else if(remarks.contains("coming soon")){
            label = context.getString(R.string.NSLS_COMING_SOON1);      // Coming Soon
        }
        else if(remarks.contains("no voice")){
            // "no voice" only shows as such when noVoice is set; otherwise it falls back to the
            // level label.
            if (noVoice) {
                label = "No Voice";
            }
            else {
                label = context.getString(R.string.NSLS_USER_LEVEL) + " " + (int) card.getTime();
            }
        }
        else if(remarks.equals("helper")){
            label = "Work with us :)";
        }
        else {
            zeroSize = true;
        }
        return new Pair<>(label, zeroSize);
    }
}
