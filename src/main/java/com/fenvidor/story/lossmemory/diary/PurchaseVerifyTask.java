package com.fenvidor.story.lossmemory.diary;

import c.b.d.f.g_2;
import com.fenvidor.story.lossmemory.diary.billing.PurchaseVerifyService;
import i.a.c.c_2;
import i.a.c.e_2;

class PurchaseVerifyTask extends g_2<Void, Void, e_2> {
  final PurchaseHandler.VerifyResultListener listener;
  final String productId;
  final String purchaseData;
  final UnityPlayerActivity activity;
  final int verifyType;

  PurchaseVerifyTask(UnityPlayerActivity activity, int type, String data, String id, PurchaseHandler.VerifyResultListener listener) {
    this.activity = activity;
    this.verifyType = type;
    this.purchaseData = data;
    this.productId = id;
    this.listener = listener;
  }

  @Override // c.b.d.f.g_2
  protected e_2 a(Void... voidArr) {
    return new PurchaseVerifyService(this.activity).verifyPurchase(String.valueOf(this.verifyType), this.purchaseData, this.productId);
  }

  @Override // c.b.d.f.g_2
  protected void b(e_2 json) {
    int cs;
    int pmt;
    super.b(json);
    if (json != null) {
      try {
        e_2 data = json.d("data");
        if (data != null) {
          if (this.verifyType == 1) {
            cs = data.c("consumptionState");
            pmt = -1;
          } else if (this.verifyType == 2) {
            pmt = data.c("paymentState");
            cs = -1;
          } else {
            cs = -1;
            pmt = -1;
          }
        } else {
          cs = -1;
          pmt = -1;
        }
      } catch (c_2 e) {
        e.printStackTrace();
        cs = -1;
        pmt = -1;
      }
    } else {
      cs = -1;
      pmt = -1;
    }
    this.activity.mVerifyHandler.removeMessages(5000);
    if (this.listener != null) {
      if (this.verifyType == 1) {
        if (cs != 0) {
          if (cs == -1) {
            this.listener.onVerifyTimeout(this.productId);
          } else {
            this.listener.onVerifyCheating(this.productId, cs);
          }
        } else {
          this.listener.onVerifySuccess(this.productId, cs);
        }
      } else if (this.verifyType == 2) {
        if (pmt == 2 || pmt == 1) {
          this.listener.onVerifySuccess(this.productId, cs);
        } else if (pmt == 0) {
          this.listener.onVerifyTimeout(this.productId);
        } else {
          this.listener.onVerifyCheating(this.productId, cs);
        }
      }
      this.activity.mVerifyListener = null;
    }
  }
}
