/*
 * Hosts a RecyclerView that shows language items through HeaderBottomItemAdapter. newInstance
 * packs settings and the item list into the argument bundle, and onCreate unpacks them into
 * fields. onViewCreated then picks a layout manager from the view type and content type, and
 * builds and configures the adapter. setContextAndHandler must be called before onViewCreated for
 * the adapter to receive a handler; otherwise it gets null.
 */
package kuma.LingoCards.RecyclerCode;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import kuma.LingoCards.Global.GlobalClass;
import kuma.lingocards.english.R;

import unnamed.ItemSpanSizeLookup;
import unnamed.LanguageItem;
import unnamed.LevelUtil;

public class MultipleHeaderBottomFragment extends Fragment{

    public Context context;

    @Bind(R.id.recycler_view) public RecyclerView mRecyclerView;
    public List<LanguageItem> items;

    public String contentType;

    public GridLayoutManager layoutManager;

    /**
     * Any value other than 2 or 3 falls back to a linear layout in onViewCreated.
     */
    public int viewType = 1;  //1=linear layout, 2= grid layout, 3= staggered grid layout

    public HeaderBottomItemAdapter adapter;

    // constants
    public int display, dp, modeContent;
    public double currentLevel;
    public boolean tmpUnlock, fullVersion;
    public String language, languageLearn;

    // Extra stuff required for the recycler adapter
    public Handler handler;

    public MultipleHeaderBottomFragment() {
        // Required empty public constructor
    }

    /**
     * These are not stored in the bundle, so a fragment recreated by the system starts without
     * them until this is called again.
     */
    public void setContextAndHandler(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * dp, mode and full-version access are read from the GlobalClass instance at this moment, so
     * later changes there reach the screen only through a new instance.
     */
    public static MultipleHeaderBottomFragment newInstance(GlobalClass globalClass, int type, String contentType,
                                                 List<LanguageItem> items, int display, double currentLevel,
                                                 boolean tmpUnlock) {
        MultipleHeaderBottomFragment fragment = new MultipleHeaderBottomFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("content_type", contentType);

        // wrap the list so it can be passed as a parcelable array list
        ArrayList tmpList = new ArrayList<> ();
        // The whole list goes in as the single element, so index 0 holds it on the way back.
        tmpList.add(items);
        // The raw ArrayList lets a plain List be stored under a parcelable-list key without a
        // compile-time element check.
        args.putParcelableArrayList("list", tmpList);

        args.putInt("dp", globalClass.scaledSize);
        args.putInt("display", display);
        args.putInt("modeContent", globalClass.getModeContent());
        args.putDouble("current_level", currentLevel);
        args.putBoolean("full_version", LevelUtil.hasFullAccess(globalClass));
        args.putString("language", globalClass.languagePref);
        args.putString("languageLearn", GlobalClass.baseLanguage);
        args.putBoolean("TmpUnlock",tmpUnlock);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing keys fall back to defaults: view type 1, content type sentence, dp and display
        // 0, and both flags false.
        if (getArguments() != null) {
            viewType = getArguments().getInt("type", 1);
            contentType = getArguments().getString("content_type", "sentence");
            dp = getArguments().getInt("dp", 0);
            display = getArguments().getInt("display", 0);
            currentLevel = getArguments().getDouble("current_level");
            modeContent = getArguments().getInt("modeContent");
            fullVersion = getArguments().getBoolean("full_version", false);
            tmpUnlock = getArguments().getBoolean("TmpUnlock", false);
            language = getArguments().getString("language");
            languageLearn = getArguments().getString("languageLearn");

            //retrieve ArrayList list
            ArrayList tmpList = getArguments().getParcelableArrayList("list");
            // Unchecked cast that undoes the wrapping done in newInstance.
            items = (List<LanguageItem>) tmpList.get(0);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_normal, container, false);
        // Binding here makes mRecyclerView available by onViewCreated, and onDestroyView unbinds
        // to drop the view reference.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Grid columns depend on content: one for sentence and question, five for alphabet and
        // three for anything else. The staggered layout uses two vertical columns.
        if (viewType == 2) {
            if (contentType.equals("sentence") || contentType.equals("question")) {
                layoutManager = new GridLayoutManager(getContext(), 1);
            } else if (contentType.equals("alphabet")) {
                layoutManager = new GridLayoutManager(getContext(), 5);
            } else {
                layoutManager = new GridLayoutManager(getContext(), 3);
            }
            mRecyclerView.setLayoutManager(layoutManager);
        } else if (viewType == 3) {
            mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        } else {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }

        this.adapter = new HeaderBottomItemAdapter(getContext(), items);
        adapter.configure(dp, display, modeContent, fullVersion, contentType, language, handler);

        mRecyclerView.setAdapter(adapter);

        // Only the grid branch assigns layoutManager, so only grids get the span lookup, which is
        // handed this fragment.
        if (layoutManager != null) {
            layoutManager.setSpanSizeLookup(new ItemSpanSizeLookup(this));
        }
    }

    /**
     * Returns null unless the grid layout was chosen.
     */
    public static GridLayoutManager getLayoutManager(MultipleHeaderBottomFragment fragment) {
        return fragment.layoutManager;
    }

    /**
     * Returns null until onViewCreated has built the adapter.
     */
    public static HeaderBottomItemAdapter getAdapter(MultipleHeaderBottomFragment fragment) {
        return fragment.adapter;
    }
}
