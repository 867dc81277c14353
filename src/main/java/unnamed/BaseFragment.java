package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Base of the list fragments; a plain androidx Fragment.
 */
public class BaseFragment extends Fragment {
}
