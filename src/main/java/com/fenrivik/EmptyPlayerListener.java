package com.fenrivik;

import java.util.List;

import u5.h_2;

import y3.j0_2;
import y3.k0_2;
import y3.m_2;
import y3.u0_2;
import y3.w0_2;

// an empty listener
public final class EmptyPlayerListener
 implements w0_2.b_2 {
  /**
   * Every override has an empty body, so callbacks delivered here have no effect.
   * MasterPlayerActivity.onDestroy passes a new instance to player.M just before player.R.
   */
  @Override
  public final void D(boolean isPlaying) {}

  @Override
  public final void a0(m_2 error) {}

  @Override
  public final void K(int reason) {}

  @Override
  public final void c() {}

  @Override
  public final void h0(u0_2 tracks) {}

  @Override
  public final void Q() {}

  @Override
  public final void b() {}

  @Override
  public final void P(
      int reason,
      w0_2.d_2 oldPosition,
      w0_2.d_2 newPosition) {}

  @Override
  public final void o(List cues) {}

  @Override
  public final void g0(k0_2 trackGroups) {}

  @Override
  public final void A(int time) {}

  @Override
  public final void l0(boolean shuffleModeEnabled) {}

  @Override
  public final void d() {}

  @Override
  public final void g() {}

  @Override
  public final void u(int repeatMode, boolean shuffleModeEnabled) {}

  @Override
  public final void r(w0_2.c_2 playbackParameters) {}

  @Override
  public final void q(boolean isPlaying) {}

  @Override
  public final void s(
      a5.k0_2 trackGroups, h_2 trackSelections) {}

  @Override
  public final void F(j0_2 mediaItem, int reason) {}

  @Override
  public final void O(int playbackState) {}

  @Override
  public final void k(int state) {}

  @Override
  public final void U(int state, boolean loadStateChanged) {}

}
