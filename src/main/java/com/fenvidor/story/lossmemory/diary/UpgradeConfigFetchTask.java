package com.fenvidor.story.lossmemory.diary;

import android.text.TextUtils;

import c.b.d.f.g_2;
import com.fenvidor.story.lossmemory.diary.proto.TextMessage;
import com.fenvidor.story.lossmemory.diary.service.ConfigService;
import i.a.c.c_2;
import i.a.c.e_2;

class UpgradeConfigFetchTask extends g_2<Void, Void, TextMessage> {
  final UnityPlayerActivity activity;
  final String upgradeValue;
  final String levelValue;
  final String dadValue;
  final String adfValue;
  final String adiValue;
  final String acpValue;
  final String ackValue;
  final String pmtValue;
  final String pctValue;
  final String lplValue;

  UpgradeConfigFetchTask(UnityPlayerActivity activity, String upgrade, String level, String dad, String adf, String adi, String acp, String ack, String pmt, String pct, String lpl) {
    this.activity = activity;
    this.upgradeValue = upgrade;
    this.levelValue = level;
    this.dadValue = dad;
    this.adfValue = adf;
    this.adiValue = adi;
    this.acpValue = acp;
    this.ackValue = ack;
    this.pmtValue = pmt;
    this.pctValue = pct;
    this.lplValue = lpl;
  }

  @Override // c.b.d.f.g_2
  protected TextMessage a(Void... voidArr) {
    return new ConfigService(this.activity).fetchConfig("upg", this.upgradeValue, "lvl", this.levelValue, "dad", this.dadValue, "adf", this.adfValue, "adi", this.adiValue, "acp", this.acpValue, "ack", this.ackValue, "pmt", this.pmtValue, "pct", this.pctValue, "lpl", this.lplValue);
  }

  @Override // c.b.d.f.g_2
  protected void b(TextMessage textMessage) {
    super.b(textMessage);
    if (textMessage != null) {
      try {
        if (!TextUtils.isEmpty(textMessage.getText())) {
          e_2 json = new e_2(textMessage.getText());
          this.activity.mLoadingConfig = false;
          if (json.c("result") == 1) {
            json.e("expired");
            this.activity.mConfigString = json.d("config").toString();
          }
        }
      } catch (c_2 e) {
        e.printStackTrace();
      }
    }
  }
}
