/*
 * Dialog button listener that checks a typed answer against a MathQuestion and, only on a match,
 * posts an empty message with what 7 to the shared finishedHandler.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import kuma.LingoCards.Global.GlobalClass;
import kuma.LingoCards.Utils.MathQuestion;
import kuma.lingocards.english.R;

public class AnswerClickListener implements DialogInterface.OnClickListener {

    public final GlobalClass globals;
    public final MathQuestion question;
    public final View view;

    public AnswerClickListener(GlobalClass globals, View view, MathQuestion question) {

        this.globals = globals;
        this.view = view;
        this.question = question;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // The view passed to the constructor must contain R.id.answer_view, or the cast target is
        // null and getText throws.
        EditText answerView = (EditText) view.findViewById(R.id.answer_view);

        String questionAnswer = question.getAnswer();
        System.out.println(questionAnswer);
        String userAnswer = answerView.getText().toString();
        System.out.println(userAnswer);

        // Exact, case- and whitespace-sensitive match, so "12 " does not equal "12"; a wrong
        // answer sends nothing.
        if (userAnswer.equals(questionAnswer)) {
            globals.finishedHandler.sendEmptyMessage(7);
        }

    }

}
