package com.fenrivik;

import androidx.fragment.app.Fragment;

/** Content of the player's eqFrame, shown by the "Equalizer" icon and hidden again by back. */
public class EqualizerFragment extends Fragment {
  public EqualizerFragment() {
    super(com.galsaza.lookwebshowdata.R.layout.fragment_equalizer);
  }
}
