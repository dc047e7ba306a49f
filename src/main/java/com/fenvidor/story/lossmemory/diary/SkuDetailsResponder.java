package com.fenvidor.story.lossmemory.diary;

import com.android.billingclient.api.u;
import com.android.billingclient.api.x;

import java.util.List;

class SkuDetailsResponder implements x  {
  final UnityPlayerActivity activity;

  SkuDetailsResponder(UnityPlayerActivity activity) {
    this.activity = activity;
  }

  @Override // com.android.billingclient.api.x
  public void a(int i, List<u> list) {
    if (i == 0) {
      this.activity.addSkuDetails(list);
    }
  }
}
