package unnamed;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the main and play screens. They override the lifecycle methods and call super.
 */
public class BaseActivity extends AppCompatActivity {
}
