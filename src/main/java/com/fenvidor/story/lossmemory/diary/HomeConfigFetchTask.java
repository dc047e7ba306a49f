package com.fenvidor.story.lossmemory.diary;

import c.b.d.f.g_2;
import com.unity3d.player.UnityPlayer;
import com.fenvidor.story.lossmemory.diary.service.HomeConfigService;
import i.a.c.c_2;
import i.a.c.e_2;

class HomeConfigFetchTask extends g_2<Void, Void, e_2> {
  final UnityPlayerActivity activity;

  HomeConfigFetchTask(UnityPlayerActivity activity) {
    this.activity = activity;
  }

  @Override // c.b.d.f.g_2
  protected e_2 a(Void... voidArr) {
    return new HomeConfigService(this.activity).fetchHomeConfig();
  }

  @Override // c.b.d.f.g_2
  protected void b(e_2 json) {
    this.activity.mLoadingHomeConfig = false;
    super.b(json);
    if (json != null) {
      try {
        e_2 data = json.d("data");
        if (data != null) {
          UnityPlayer.UnitySendMessage("GameMaster(Clone)/BridgeChecker", "OnHomeConfigRefresh", data.toString());
        }
      } catch (c_2 e) {
        e.printStackTrace();
      }
    }
  }
}
