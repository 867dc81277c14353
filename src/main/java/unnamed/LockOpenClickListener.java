package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import kuma.LingoCards.Global.GlobalClass;
import kuma.LingoCards.PlayActivity;
import kuma.LingoCards.Utils.MathQuestion;
import kuma.lingocards.english.R;

/**
 * Unlock button of lock mode: a grown-up's sum guards it. A right answer sends 7 to the finished
 * listener (PlaybackMessageHandler here; LanguageFinishedHandler on the word list), which turns
 * lock mode off.
 */
public class LockOpenClickListener implements View.OnClickListener {

    public final PlayActivity activity;

    public LockOpenClickListener(PlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // askGrownUp is static so LanguageSimpleListener can show the same dialog from the word
        // list.
        askGrownUp(activity, activity.globalClass);
    }

    public static void askGrownUp(Activity activity, GlobalClass g) {
        // A new sum is made each time the dialog opens.
        MathQuestion question = new MathQuestion();
        // This view goes to AnswerClickListener along with the question, which checks the answer
        // there.
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_math, null);
        ((TextView) view.findViewById(R.id.question_view)).setText(question.getQuestion());
        // Cancel only closes the dialog, and lock mode stays on.
        new AlertDialog.Builder(activity)
                .setTitle("Grown-ups: solve this to leave lock mode")
                .setView(view)
                .setPositiveButton(R.string.NSLS_OK, new AnswerClickListener(g, view, question))
                .setNegativeButton(R.string.NSLS_CANCEL, null)
                .show();
    }
}
