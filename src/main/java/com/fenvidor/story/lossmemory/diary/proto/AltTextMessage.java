/*
 * Micro protocol buffer message with one optional string field, number 1. mergeFrom parses it from
 * a stream, and writeTo emits it only when set. getSerializedSize computes and caches the encoded
 * length for getCachedSize.
 */
package com.fenvidor.story.lossmemory.diary.proto;

import com.google.protobuf.micro.CodedInputStreamMicro;
import com.google.protobuf.micro.CodedOutputStreamMicro;
import com.google.protobuf.micro.MessageMicro;

import java.io.IOException;

public final class AltTextMessage extends MessageMicro {
   private boolean textSet;
   private String text = "";
   /**
    * -1 means not yet computed; getCachedSize fills it on first use, and setText does not reset
    * it.
    */
   private int cachedSize = -1;

   public String getText() {
      return this.text;
   }

   public boolean hasText() {
      return this.textSet;
   }

   public int getCachedSize() {
      if(this.cachedSize < 0) {
         this.getSerializedSize();
      }

      return this.cachedSize;
   }

   public int getSerializedSize() {
      int size = 0;
      if(this.hasText()) {
         size = 0 + CodedOutputStreamMicro.computeStringSize(1, this.getText());
      }

      this.cachedSize = size;
      return size;
   }

   public AltTextMessage mergeFrom(CodedInputStreamMicro input) throws IOException {
      int tag;
      do {
         tag = input.readTag();
         switch(tag) {
         case 0:
            return this;
         // Tag 10 is field 1 shifted left three bits plus wire type 2 (length-delimited); a
         // repeated field overwrites, so the last value wins.
         case 10:
            this.setText(input.readString());
            break;
         default:
            if(!this.parseUnknownField(input, tag)) {
               return this;
            }
         }
      } while(true);
   }

   public void writeTo(CodedOutputStreamMicro output) throws IOException {
      if(this.hasText()) {
         output.writeString(1, this.getText());
      }

   }

   public AltTextMessage setText(String value) {
      this.textSet = true;
      this.text = value;
      return this;
   }
}
