package com.fenvidor.story.lossmemory.diary;

import c.b.d.f.g_2;
import com.unity3d.player.UnityPlayer;
import com.fenvidor.story.lossmemory.diary.service.GiftCodeService;
import i.a.c.e_2;

class GiftCodeVerifyTask extends g_2<Void, Void, e_2> {
  final UnityPlayerActivity activity;
  final String giftCode;

  GiftCodeVerifyTask(UnityPlayerActivity activity, String giftCode) {
    this.activity = activity;
    this.giftCode = giftCode;
  }

  @Override // c.b.d.f.g_2
  protected e_2 a(Void... voidArr) {
    return new GiftCodeService(this.activity).verifyGiftCode(giftCode);
  }

  @Override // c.b.d.f.g_2
  protected void b(e_2 json) {
    super.b(json);
    if (json != null) {
      UnityPlayer.UnitySendMessage("GameMaster(Clone)/GiftMaster", "OnGiftCodeVerificationCallback", json.toString());
    } else {
      UnityPlayer.UnitySendMessage("GameMaster(Clone)/GiftMaster", "OnGiftCodeVerificationError", "");
    }
  }
}
