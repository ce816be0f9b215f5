/*
 * Converts between JSON objects and InquiryData instances for Moshi, using a JsonReader.Options
 * table whose index order ties each JSON name to a local variable and to a constructor position.
 * fromJson collects each value into a nullable local and rejects an explicit JSON null for every
 * field except etc. After the object closes, it reports the first absent required field. It then
 * builds the result through the public constructor when etc was present, or, when etc was absent,
 * through a default-arguments constructor that is found by reflection and cached in
 * cachedConstructor. toJson writes all nineteen fields back in one fixed order.
 */
package com.belrerel.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Set;

import com.squareup.moshi.internal.Util;

import kotlin.collections.EmptySet;

import kotlin.jvm.internal.Intrinsics;

/**
 * A raw JsonAdapter subclass: fromJson returns Object and toJson takes Object, so callers get no
 * compile-time typing and the casts happen inside these methods.
 */
public final class InquiryDataJsonAdapter extends JsonAdapter {
   /**
    * The index in this list is what selectName returns and what each switch case in fromJson
    * matches, so 0 is redirectUrl and 18 is etc. Adding or reordering names here must be mirrored
    * in the cases, in the mask bit and in the constructor argument positions.
    */
   public final JsonReader.Options options = JsonReader.Options.of(
      "redirectUrl",
      "tradeId",
      "tradeSeq",
      "transactionId",
      "currency",
      "status",
      "amount",
      "paymentMenu",
      "paymentProviderName",
      "paymentProviderMethod",
      "productCode",
      "chargeCoin",
      "chargeBonusCoin",
      "chargeMileage",
      "coinExpiredAt",
      "bonusCoinExpiredAt",
      "mileageExpiredAt",
      "serviceId",
      "etc"
   );
   /**
    * Used for the eleven required string fields; the nullable etc field goes through
    * nullableStringAdapter instead.
    */
   public final JsonAdapter<String> stringAdapter;
   public final JsonAdapter<Float> floatAdapter;
   public final JsonAdapter<Integer> intAdapter;
   public final JsonAdapter<Long> longAdapter;
   public final JsonAdapter<String> nullableStringAdapter;
   /**
    * Filled lazily on the first fromJson call that finds etc absent. It is volatile so that other
    * threads see a fully stored reference; a race between two first calls only repeats the lookup.
    */
   public volatile Constructor<InquiryData> cachedConstructor;

   public InquiryDataJsonAdapter(Moshi moshi) {
      super();
      // Fails on a null moshi before any adapter lookup.
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // With an empty set, each delegate adapter is looked up without qualifier annotations; the
      // third argument names the property the lookup is for.
      Set noAnnotations = EmptySet.INSTANCE;
      this.stringAdapter = moshi.adapter(String.class, noAnnotations, "redirectUrl");
      // Float.TYPE, Integer.TYPE and Long.TYPE are the primitive classes, matching the primitive
      // float, int and long constructor parameters.
      this.floatAdapter = moshi.adapter(Float.TYPE, noAnnotations, "amount");
      this.intAdapter = moshi.adapter(Integer.TYPE, noAnnotations, "chargeCoin");
      this.longAdapter = moshi.adapter(Long.TYPE, noAnnotations, "coinExpiredAt");
      // etc gets its own String adapter because, unlike the other strings, a JSON null read
      // through it is kept rather than rejected.
      this.nullableStringAdapter = moshi.adapter(String.class, noAnnotations, "etc");
   }

   /**
    * Expects the reader to be positioned at a JSON object; beginObject throws otherwise.
    */
   @Override
   public Object fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      // Bitmask of the parameters that still need their default. It starts with every bit set
      // (-1), and only bit 18, for etc, is ever cleared.
      int mask = -1;
      // Every local stays null until its name is read, so after the loop null means the field was
      // absent; etc is the exception, since it can also be null when present.
      String redirectUrl = null;
      String tradeId = null;
      String tradeSeq = null;
      String transactionId = null;
      String currency = null;
      String status = null;
      Float amount = null;
      String paymentMenu = null;
      String paymentProviderName = null;
      String paymentProviderMethod = null;
      String productCode = null;
      Integer chargeCoin = null;
      Integer chargeBonusCoin = null;
      Integer chargeMileage = null;
      Long coinExpiredAt = null;
      Long bonusCoinExpiredAt = null;
      Long mileageExpiredAt = null;
      String serviceId = null;
      String etc = null;

      // Fields may arrive in any order, and a repeated name simply overwrites the earlier value.
      while(reader.hasNext()) {
         switch (reader.selectName(this.options)) {
            // selectName returns -1 for a name that is not in options and does not consume it, so
            // the name is skipped first and then its whole value, nested objects included.
            case -1:
               reader.skipName();
               reader.skipValue();
               break;
            case 0:
               redirectUrl = this.stringAdapter.fromJson(reader);
               // An explicit JSON null for a required field fails here, as soon as it is read,
               // rather than in the missing-field checks after the loop.
               if (redirectUrl == null) {
                  throw Util.unexpectedNull("redirectUrl", "redirectUrl", reader);
               }
               break;
            case 1:
               tradeId = this.stringAdapter.fromJson(reader);
               if (tradeId == null) {
                  throw Util.unexpectedNull("tradeId", "tradeId", reader);
               }
               break;
            case 2:
               tradeSeq = this.stringAdapter.fromJson(reader);
               if (tradeSeq == null) {
                  throw Util.unexpectedNull("tradeSeq", "tradeSeq", reader);
               }
               break;
            case 3:
               transactionId = this.stringAdapter.fromJson(reader);
               if (transactionId == null) {
                  throw Util.unexpectedNull("transactionId", "transactionId", reader);
               }
               break;
            case 4:
               currency = this.stringAdapter.fromJson(reader);
               if (currency == null) {
                  throw Util.unexpectedNull("currency", "currency", reader);
               }
               break;
            case 5:
               status = this.stringAdapter.fromJson(reader);
               if (status == null) {
                  throw Util.unexpectedNull("status", "status", reader);
               }
               break;
            case 6:
               // amount is read as a primitive float but held boxed, so that null can still mean
               // the field was absent.
               amount = this.floatAdapter.fromJson(reader);
               if (amount == null) {
                  throw Util.unexpectedNull("amount", "amount", reader);
               }
               break;
            case 7:
               paymentMenu = this.stringAdapter.fromJson(reader);
               if (paymentMenu == null) {
                  throw Util.unexpectedNull("paymentMenu", "paymentMenu", reader);
               }
               break;
            case 8:
               paymentProviderName = this.stringAdapter.fromJson(reader);
               if (paymentProviderName == null) {
                  throw Util.unexpectedNull("paymentProviderName", "paymentProviderName", reader);
               }
               break;
            case 9:
               paymentProviderMethod = this.stringAdapter.fromJson(reader);
               if (paymentProviderMethod == null) {
                  throw Util.unexpectedNull("paymentProviderMethod", "paymentProviderMethod", reader);
               }
               break;
            case 10:
               productCode = this.stringAdapter.fromJson(reader);
               if (productCode == null) {
                  throw Util.unexpectedNull("productCode", "productCode", reader);
               }
               break;
            case 11:
               chargeCoin = this.intAdapter.fromJson(reader);
               if (chargeCoin == null) {
                  throw Util.unexpectedNull("chargeCoin", "chargeCoin", reader);
               }
               break;
            case 12:
               chargeBonusCoin = this.intAdapter.fromJson(reader);
               if (chargeBonusCoin == null) {
                  throw Util.unexpectedNull("chargeBonusCoin", "chargeBonusCoin", reader);
               }
               break;
            case 13:
               chargeMileage = this.intAdapter.fromJson(reader);
               if (chargeMileage == null) {
                  throw Util.unexpectedNull("chargeMileage", "chargeMileage", reader);
               }
               break;
            case 14:
               coinExpiredAt = this.longAdapter.fromJson(reader);
               if (coinExpiredAt == null) {
                  throw Util.unexpectedNull("coinExpiredAt", "coinExpiredAt", reader);
               }
               break;
            case 15:
               bonusCoinExpiredAt = this.longAdapter.fromJson(reader);
               if (bonusCoinExpiredAt == null) {
                  throw Util.unexpectedNull("bonusCoinExpiredAt", "bonusCoinExpiredAt", reader);
               }
               break;
            case 16:
               mileageExpiredAt = this.longAdapter.fromJson(reader);
               if (mileageExpiredAt == null) {
                  throw Util.unexpectedNull("mileageExpiredAt", "mileageExpiredAt", reader);
               }
               break;
            case 17:
               serviceId = this.stringAdapter.fromJson(reader);
               if (serviceId == null) {
                  throw Util.unexpectedNull("serviceId", "serviceId", reader);
               }
               break;
            case 18:
               // The bit is cleared for any value, null included. With "etc": null, the mask
               // becomes -262145, which is ~(1 << 18) or ~262144, and the direct constructor then
               // receives null.
               etc = this.nullableStringAdapter.fromJson(reader);
               // clear the default-value bit of the etc parameter
               mask &= -262145;
         }
      }

      // Absence can only be checked once the whole object has been read, because any field may
      // come last.
      reader.endObject();
      InquiryData result;
      // mask can only be -1 or -262145. -262145 means etc was present, so every argument is known
      // and the plain constructor is called; -1 means etc never appeared.
      if (mask == -262145) {
         // Missing fields are checked in declaration order, so if both tradeId and amount are
         // absent, the error names tradeId.
         if (redirectUrl == null) {
            throw Util.missingProperty("redirectUrl", "redirectUrl", reader);
         } else if (tradeId == null) {
            throw Util.missingProperty("tradeId", "tradeId", reader);
         } else if (tradeSeq == null) {
            throw Util.missingProperty("tradeSeq", "tradeSeq", reader);
         } else if (transactionId == null) {
            throw Util.missingProperty("transactionId", "transactionId", reader);
         } else if (currency == null) {
            throw Util.missingProperty("currency", "currency", reader);
         } else if (status == null) {
            throw Util.missingProperty("status", "status", reader);
         } else if (amount == null) {
            throw Util.missingProperty("amount", "amount", reader);
         } else {
            // Each unboxing follows its null check, so it cannot throw a NullPointerException.
            float amountValue = amount;
            if (paymentMenu == null) {
               throw Util.missingProperty("paymentMenu", "paymentMenu", reader);
            } else if (paymentProviderName == null) {
               throw Util.missingProperty("paymentProviderName", "paymentProviderName", reader);
            } else if (paymentProviderMethod == null) {
               throw Util.missingProperty("paymentProviderMethod", "paymentProviderMethod", reader);
            } else if (productCode == null) {
               throw Util.missingProperty("productCode", "productCode", reader);
            } else if (chargeCoin == null) {
               throw Util.missingProperty("chargeCoin", "chargeCoin", reader);
            } else {
               int chargeCoinValue = chargeCoin;
               if (chargeBonusCoin == null) {
                  throw Util.missingProperty("chargeBonusCoin", "chargeBonusCoin", reader);
               } else {
                  int chargeBonusCoinValue = chargeBonusCoin;
                  if (chargeMileage == null) {
                     throw Util.missingProperty("chargeMileage", "chargeMileage", reader);
                  } else {
                     int chargeMileageValue = chargeMileage;
                     if (coinExpiredAt == null) {
                        throw Util.missingProperty("coinExpiredAt", "coinExpiredAt", reader);
                     } else {
                        long coinExpiredAtValue = coinExpiredAt;
                        if (bonusCoinExpiredAt == null) {
                           throw Util.missingProperty("bonusCoinExpiredAt", "bonusCoinExpiredAt", reader);
                        } else {
                           long bonusCoinExpiredAtValue = bonusCoinExpiredAt;
                           if (mileageExpiredAt == null) {
                              throw Util.missingProperty("mileageExpiredAt", "mileageExpiredAt", reader);
                           } else {
                              long mileageExpiredAtValue = mileageExpiredAt;
                              if (serviceId == null) {
                                 throw Util.missingProperty("serviceId", "serviceId", reader);
                              } else {
                                 // Arguments are passed in constructor order, which is the same
                                 // order as options.
                                 result = new InquiryData(
                                    redirectUrl,
                                    tradeId,
                                    tradeSeq,
                                    transactionId,
                                    currency,
                                    status,
                                    amountValue,
                                    paymentMenu,
                                    paymentProviderName,
                                    paymentProviderMethod,
                                    productCode,
                                    chargeCoinValue,
                                    chargeBonusCoinValue,
                                    chargeMileageValue,
                                    coinExpiredAtValue,
                                    bonusCoinExpiredAtValue,
                                    mileageExpiredAtValue,
                                    serviceId,
                                    etc
                                 );
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      } else {
         // etc was absent: use the synthetic default-arguments constructor
         Constructor localConstructor = this.cachedConstructor;
         // The reflective lookup runs once per adapter instance; later calls reuse the cached
         // constructor.
         if (localConstructor == null) {
            Class dataClass = InquiryData.class;
            // There are 21 parameter types: the 19 properties in constructor order, an int bitmask
            // at index 19 and the default-constructor marker type at index 20. This list must
            // match InquiryData's synthetic constructor exactly, or getDeclaredConstructor fails.
            Class[] parameterTypes = new Class[21];
            parameterTypes[0] = String.class;
            parameterTypes[1] = String.class;
            parameterTypes[2] = String.class;
            parameterTypes[3] = String.class;
            parameterTypes[4] = String.class;
            parameterTypes[5] = String.class;
            parameterTypes[6] = Float.TYPE;
            parameterTypes[7] = String.class;
            parameterTypes[8] = String.class;
            parameterTypes[9] = String.class;
            parameterTypes[10] = String.class;
            Class intType = Integer.TYPE;
            parameterTypes[11] = intType;
            parameterTypes[12] = intType;
            parameterTypes[13] = intType;
            Class longType = Long.TYPE;
            parameterTypes[14] = longType;
            parameterTypes[15] = longType;
            parameterTypes[16] = longType;
            parameterTypes[17] = String.class;
            parameterTypes[18] = String.class;
            parameterTypes[19] = intType;
            parameterTypes[20] = Util.DEFAULT_CONSTRUCTOR_MARKER;
            try {
               // A NoSuchMethodException from a mismatched signature is rethrown unchanged through
               // sneakyThrow.
               localConstructor = dataClass.getDeclaredConstructor(parameterTypes);
            } catch (Throwable thrown) {
               throw sneakyThrow(thrown);
            }
            // The constructor is cached before the check below, so the next call skips the search.
            this.cachedConstructor = localConstructor;
            // getDeclaredConstructor either returns a constructor or throws, so this check passes;
            // its message is only the text given.
            Intrinsics.checkNotNullExpressionValue(
               localConstructor,
               "InquiryData::class.java.getDeclaredConstructor(String::class.java, String::class.java,\n          String::class.java, String::class.java, String::class.java, String::class.java,\n          Float::class.javaPrimitiveType, String::class.java, String::class.java,\n          String::class.java, String::class.java, Int::class.javaPrimitiveType,\n          Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Long::class.javaPrimitiveType,\n          Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, String::class.java,\n          String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {\n          this.constructorRef = it }"
            );
         }

         // args mirrors parameterTypes slot for slot. Primitive slots receive boxed values, which
         // reflection unboxes when invoking.
         Object[] args = new Object[21];
         // The missing-property checks of the direct path are repeated here in the same order, so
         // both paths report the same first missing field.
         if (redirectUrl == null) {
            throw Util.missingProperty("redirectUrl", "redirectUrl", reader);
         } else {
            args[0] = redirectUrl;
            if (tradeId == null) {
               throw Util.missingProperty("tradeId", "tradeId", reader);
            } else {
               args[1] = tradeId;
               if (tradeSeq == null) {
                  throw Util.missingProperty("tradeSeq", "tradeSeq", reader);
               } else {
                  args[2] = tradeSeq;
                  if (transactionId == null) {
                     throw Util.missingProperty("transactionId", "transactionId", reader);
                  } else {
                     args[3] = transactionId;
                     if (currency == null) {
                        throw Util.missingProperty("currency", "currency", reader);
                     } else {
                        args[4] = currency;
                        if (status == null) {
                           throw Util.missingProperty("status", "status", reader);
                        } else {
                           args[5] = status;
                           if (amount == null) {
                              throw Util.missingProperty("amount", "amount", reader);
                           } else {
                              args[6] = amount;
                              if (paymentMenu == null) {
                                 throw Util.missingProperty("paymentMenu", "paymentMenu", reader);
                              } else {
                                 args[7] = paymentMenu;
                                 if (paymentProviderName == null) {
                                    throw Util.missingProperty("paymentProviderName", "paymentProviderName", reader);
                                 } else {
                                    args[8] = paymentProviderName;
                                    if (paymentProviderMethod == null) {
                                       throw Util.missingProperty("paymentProviderMethod", "paymentProviderMethod", reader);
                                    } else {
                                       args[9] = paymentProviderMethod;
                                       if (productCode == null) {
                                          throw Util.missingProperty("productCode", "productCode", reader);
                                       } else {
                                          args[10] = productCode;
                                          if (chargeCoin == null) {
                                             throw Util.missingProperty("chargeCoin", "chargeCoin", reader);
                                          } else {
                                             args[11] = chargeCoin;
                                             if (chargeBonusCoin == null) {
                                                throw Util.missingProperty("chargeBonusCoin", "chargeBonusCoin", reader);
                                             } else {
                                                args[12] = chargeBonusCoin;
                                                if (chargeMileage == null) {
                                                   throw Util.missingProperty("chargeMileage", "chargeMileage", reader);
                                                } else {
                                                   args[13] = chargeMileage;
                                                   if (coinExpiredAt == null) {
                                                      throw Util.missingProperty("coinExpiredAt", "coinExpiredAt", reader);
                                                   } else {
                                                      args[14] = coinExpiredAt;
                                                      if (bonusCoinExpiredAt == null) {
                                                         throw Util.missingProperty("bonusCoinExpiredAt", "bonusCoinExpiredAt", reader);
                                                      } else {
                                                         args[15] = bonusCoinExpiredAt;
                                                         if (mileageExpiredAt == null) {
                                                            throw Util.missingProperty("mileageExpiredAt", "mileageExpiredAt", reader);
                                                         } else {
                                                            args[16] = mileageExpiredAt;
                                                            if (serviceId == null) {
                                                               throw Util.missingProperty("serviceId", "serviceId", reader);
                                                            } else {
                                                               args[17] = serviceId;
                                                               // etc is always null here, because this branch is
                                                               // reached only when the name never appeared.
                                                               args[18] = etc;
                                                               // A mask of -1 keeps bit 18 set, which marks etc as
                                                               // a parameter to fill with its declared default; the
                                                               // marker slot is always null.
                                                               args[19] = mask;
                                                               args[20] = null;
                                                               Object instance;
                                                               try {
                                                                  // An exception thrown by the constructor arrives
                                                                  // wrapped in an InvocationTargetException and is
                                                                  // rethrown without unwrapping.
                                                                  instance = localConstructor.newInstance(args);
                                                               } catch (Throwable thrown) {
                                                                  throw sneakyThrow(thrown);
                                                               }
                                                               Intrinsics.checkNotNullExpressionValue(
                                                                  instance,
                                                                  "localConstructor.newInstance(\n          redirectUrl ?: throw Util.missingProperty(\"redirectUrl\", \"redirectUrl\", reader),\n          tradeId ?: throw Util.missingProperty(\"tradeId\", \"tradeId\", reader),\n          tradeSeq ?: throw Util.missingProperty(\"tradeSeq\", \"tradeSeq\", reader),\n          transactionId ?: throw Util.missingProperty(\"transactionId\", \"transactionId\", reader),\n          currency ?: throw Util.missingProperty(\"currency\", \"currency\", reader),\n          status ?: throw Util.missingProperty(\"status\", \"status\", reader),\n          amount ?: throw Util.missingProperty(\"amount\", \"amount\", reader),\n          paymentMenu ?: throw Util.missingProperty(\"paymentMenu\", \"paymentMenu\", reader),\n          paymentProviderName ?: throw Util.missingProperty(\"paymentProviderName\",\n              \"paymentProviderName\", reader),\n          paymentProviderMethod ?: throw Util.missingProperty(\"paymentProviderMethod\",\n              \"paymentProviderMethod\", reader),\n          productCode ?: throw Util.missingProperty(\"productCode\", \"productCode\", reader),\n          chargeCoin ?: throw Util.missingProperty(\"chargeCoin\", \"chargeCoin\", reader),\n          chargeBonusCoin ?: throw Util.missingProperty(\"chargeBonusCoin\", \"chargeBonusCoin\",\n              reader),\n          chargeMileage ?: throw Util.missingProperty(\"chargeMileage\", \"chargeMileage\", reader),\n          coinExpiredAt ?: throw Util.missingProperty(\"coinExpiredAt\", \"coinExpiredAt\", reader),\n          bonusCoinExpiredAt ?: throw Util.missingProperty(\"bonusCoinExpiredAt\",\n              \"bonusCoinExpiredAt\", reader),\n          mileageExpiredAt ?: throw Util.missingProperty(\"mileageExpiredAt\", \"mileageExpiredAt\",\n              reader),\n          serviceId ?: throw Util.missingProperty(\"serviceId\", \"serviceId\", reader),\n          etc,\n          mask0,\n          /* DefaultConstructorMarker */ null\n      )"
                                                               );
                                                               result = (InquiryData)instance;
                                                            }
                                                         }
                                                      }
                                                   }
                                                }
                                             }
                                          }
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      return result;
   }

   @Override
   public void toJson(JsonWriter writer, Object value) throws IOException {
      // The cast runs before any check, so a value that is not an InquiryData fails with
      // ClassCastException; null passes the cast and is rejected below.
      InquiryData value_ = (InquiryData) value;
      Intrinsics.checkNotNullParameter(writer, "writer");
      // Null values have to be handled by a nullSafe() wrapper around this adapter.
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         // Names are written in the same order as options, so output read back by fromJson hits
         // the cases in index order.
         writer.beginObject();
         writer.name("redirectUrl");
         this.stringAdapter.toJson(writer, value_.redirectUrl);
         writer.name("tradeId");
         this.stringAdapter.toJson(writer, value_.tradeId);
         writer.name("tradeSeq");
         this.stringAdapter.toJson(writer, value_.tradeSeq);
         writer.name("transactionId");
         this.stringAdapter.toJson(writer, value_.transactionId);
         writer.name("currency");
         this.stringAdapter.toJson(writer, value_.currency);
         writer.name("status");
         this.stringAdapter.toJson(writer, value_.status);
         writer.name("amount");
         this.floatAdapter.toJson(writer, value_.amount);
         writer.name("paymentMenu");
         this.stringAdapter.toJson(writer, value_.paymentMenu);
         writer.name("paymentProviderName");
         this.stringAdapter.toJson(writer, value_.paymentProviderName);
         writer.name("paymentProviderMethod");
         this.stringAdapter.toJson(writer, value_.paymentProviderMethod);
         writer.name("productCode");
         this.stringAdapter.toJson(writer, value_.productCode);
         writer.name("chargeCoin");
         this.intAdapter.toJson(writer, value_.chargeCoin);
         writer.name("chargeBonusCoin");
         this.intAdapter.toJson(writer, value_.chargeBonusCoin);
         writer.name("chargeMileage");
         this.intAdapter.toJson(writer, value_.chargeMileage);
         writer.name("coinExpiredAt");
         this.longAdapter.toJson(writer, value_.coinExpiredAt);
         writer.name("bonusCoinExpiredAt");
         this.longAdapter.toJson(writer, value_.bonusCoinExpiredAt);
         writer.name("mileageExpiredAt");
         this.longAdapter.toJson(writer, value_.mileageExpiredAt);
         writer.name("serviceId");
         this.stringAdapter.toJson(writer, value_.serviceId);
         writer.name("etc");
         // etc goes through the nullable adapter; how a null is emitted is left to that adapter
         // and to the writer's settings.
         this.nullableStringAdapter.toJson(writer, value_.etc);
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // Yields "GeneratedJsonAdapter(InquiryData)"; 34 is only the builder's starting capacity.
      StringBuilder capacity = new StringBuilder(34).append("GeneratedJsonAdapter(");
      capacity = capacity.append("InquiryData");
      capacity = capacity.append(')');
      String adapterName = capacity.toString();
      Intrinsics.checkNotNullExpressionValue(adapterName, "StringBuilder(capacity).\u2026builderAction).toString()");
      return adapterName;
   }

   // Rethrows a checked reflection exception unchanged without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast is erased at run time, so no ClassCastException occurs and the original throwable
      // propagates. The RuntimeException return type only lets callers write throw
      // sneakyThrow(...).
      throw (T) thrown;
   }
}
