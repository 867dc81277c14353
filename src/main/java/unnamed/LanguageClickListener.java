package unnamed;

import android.os.Handler;
import android.view.View;

/**
 * Click on a balloon of the language picker: sends the balloon's position (its content
 * description) to the picker's LanguageSelectHandler.
 */
public class LanguageClickListener implements View.OnClickListener {

    public final LanguageAdapter adapter;

    public LanguageClickListener(LanguageAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The balloon's content description must hold its position as an int, or
        // NumberFormatException is thrown.
        int position = Integer.parseInt(view.getContentDescription().toString());
        Handler handler = LanguageAdapter.getHandler(adapter);
        // The position travels in arg1; arg2 is 0.
        handler.sendMessage(handler.obtainMessage(LanguageSelectHandler.SELECT, position, 0));
    }
}
