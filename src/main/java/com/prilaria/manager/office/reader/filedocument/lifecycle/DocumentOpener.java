package com.prilaria.manager.office.reader.filedocument.lifecycle;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.view.ViewGroup;

import com.prilaria.manager.office.reader.filedocument.async.DebugLog;
import com.prilaria.manager.office.reader.filedocument.model.DocumentInfo;
import com.prilaria.manager.office.reader.filedocument.view.PageView;
import com.flurry.sdk.ko;
import com.flurry.sdk.kp;
import com.flurry.sdk.kq;
import com.flurry.sdk.kr;
import com.flurry.sdk.ks;
import com.flurry.sdk.kt;
import com.flurry.sdk.kx;
import com.flurry.sdk.ky;

public class DocumentOpener {
    private static final String[] decodedCache;
    public static boolean ready = false;
    private static final String[] valueList;
    private static DocumentOpener instance;
    private Object windowManager;
    private PageView overlayView;
    private String lastPath = "";

    public static DocumentOpener getInstance() {
        if (!ready) {
            if (instance == null) {
                instance = new DocumentOpener();
            }
        }
        return instance;
    }

    private void showDocument(final Context context, final DocumentInfo info, final kt listener) {
        try {
            boolean removePrevious;
            if (windowManager == null) {
                try {
                    windowManager = ko.b(context);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                removePrevious = false;
            } else {
                removePrevious = overlayView != null;
            }
            if (removePrevious) {
                removeOverlay();
            }
            overlayView = new PageView(context, info, listener);
            overlayView.setAlpha(0.0f);
            final Object layoutParams = ko.w();
            if (layoutParams != null && overlayView != null && windowManager != null) {
                ko.d(overlayView, layoutParams, windowManager);
            }
            // The overlay is handed on after the document's delay in seconds.
            new Handler().postDelayed(new DelayedOpenTask(this, listener), info.getDelaySeconds() * 1000);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    public void registerActivity(final Activity activity) {

        ky.a(activity).a(false);

        kp.a()
                .a(activity);
    }

    public void unregisterActivity(final Activity activity) {
        ky.a(activity).a(true);

        kp.a()
                .b((Object) activity);
    }


    public void openDocument(final Activity activity, final DocumentInfo info, final ViewGroup adViewLoading, final ViewGroup adContainerLoading, final int fullScreenOpenAdVariant, final kt listener) {
        if (info == null) {
            return;
        }
        try {
            removeOverlay();
            lastPath = info.getPath();
            DebugLog.getInstance().log(decodeString(-21082, 2702) + lastPath);

            String id = info.getId();

            if (info.getType()
                    .equalsIgnoreCase(decodeString(-21083, 4067))) {
                if (decodeString(-21087, -22526).equalsIgnoreCase(lastPath)) {
                    kx.a(activity)
                            .a(decodeString(-21083, 4067), decodeString(-21078, -31248), decodeString(-21084, 1205), decodeString(-21087, -22526));
                    kr.a()
                            .a(activity, id, fullScreenOpenAdVariant, listener);
                } else if (decodeString(-21081, -13751).equalsIgnoreCase(lastPath)) {
                    kx.a(activity)
                            .a(decodeString(-21083, 4067), decodeString(-21078, -31248), decodeString(-21084, 1205), decodeString(-21081, -13751));
                    kq.a()
                            .a(activity, id, fullScreenOpenAdVariant, listener);
                } else if (decodeString(-21085, -23115).equalsIgnoreCase(lastPath)) {
                    kx.a(activity)
                            .a(decodeString(-21083, 4067), decodeString(-21078, -31248), decodeString(-21084, 1205), decodeString(-21085, -23115));
                    kp.a()
                            .a(activity, id, fullScreenOpenAdVariant, listener);
                } else if (decodeString(-21086, -4162).equalsIgnoreCase(lastPath)) {
                    kx.a(activity)
                            .a(decodeString(-21083, 4067), decodeString(-21078, -31248), decodeString(-21084, 1205), decodeString(-21076, 2775));
                    showDocument(activity.getApplicationContext(), info, listener);
                } else if (decodeString(-21073, -294).equalsIgnoreCase(lastPath)) {
                    kx.a(activity)
                            .a(decodeString(-21083, 4067), decodeString(-21078, -31248), decodeString(-21084, 1205), decodeString(-21073, -294));
                    ks.a()
                            .a(activity, id, info.getKey(), DebugLog.enabled, fullScreenOpenAdVariant, listener);
                }
                return;
            }

            if (decodeString(-21080, -8519).equalsIgnoreCase(info.getType())) {
                ViewerRouter.getInstance()
                        .open(activity, info, adViewLoading, adContainerLoading, fullScreenOpenAdVariant, listener);
            } else if (decodeString(-21077, -12092).equalsIgnoreCase(info.getType())) {
                ViewerRouter.getInstance()
                        .openAlternate(activity, info, adViewLoading, adContainerLoading, fullScreenOpenAdVariant, listener);
            } else if (decodeString(-21074, -11958).equalsIgnoreCase(info.getType())
                    && decodeString(-21081, -13751).equalsIgnoreCase(lastPath)) {
                kq.a()
                        .b(activity, id, fullScreenOpenAdVariant, listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void openPath(final Activity activity, final String path) {
        try {
            DebugLog.getInstance().log(decodeString(-21062, 3018) + path);
            if (lastPath == null) {
                return;
            }

            if (decodeString(-21087, -22526).equalsIgnoreCase(lastPath)) {
                kr.a()
                        .a(activity);
            } else if (decodeString(-21081, -13751).equalsIgnoreCase(lastPath)) {
                if (path.equalsIgnoreCase(decodeString(-21083, 4067))) {
                    kq.a()
                            .a(activity);
                } else if (path.equalsIgnoreCase(decodeString(-21074, -11958))) {
                    kq.a()
                            .b(activity);
                }
            } else if (decodeString(-21085, -23115).equalsIgnoreCase(lastPath)) {
                kp.a()
                        .b(activity);
            } else if (decodeString(-21073, -294).equalsIgnoreCase(lastPath)
                    && path.equalsIgnoreCase(decodeString(-21083, 4067))) {
                DebugLog.getInstance()
                        .log(decodeString(-21075, -3214));
                ks.a()
                        .a(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showOverlay() {
        if (overlayView == null) {
            return;
        }
        try {
            overlayView.setAlpha(1.0f);
            Object layoutParams = ko.f(-1, -1, -1, 17, 0.0f, 0.0f, 1);
            ko.y(overlayView, layoutParams, windowManager);
            DebugLog.getInstance().log(decodeString(-21079, -16797));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void removeOverlay() {
        if (windowManager == null) {
            return;
        }
        if (overlayView == null) {
            return;
        }
        IBinder windowToken = overlayView.getWindowToken();
        if (windowToken == null) {
            return;
        }
        try {
            DebugLog.getInstance().log(decodeString(-21088, -4560));
            ko.e(overlayView, windowManager);
            overlayView = null;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Splits the packed string table into its encoded entries; each entry is decoded lazily by decodeString.
    static {
        String[] decoded = new String[17];
        String locator = "";
        int locatorLength = 170;
        int index = -1;
        char offset = '\u0003';
        int count = 0;
        nextSegment:
        while (true) {
            int start = index + 1;
            String substring = locator.substring(start, start + offset);
            int phase = -1;
            while (true) {
                char[] characters = substring.toCharArray();
                int length = characters.length;
                int availablePos = 0;
                int decodeNow;
                if (length <= 1) {
                    decodeNow = 1;
                } else {
                    decodeNow = 0;
                }
                while (true) {
                    if (decodeNow != 0) {
                        int lastLocation = availablePos;
                        while (true) {
                            char currentChar = characters[availablePos];
                            int localIndex = lastLocation % 7;
                            int mask;
                            if (localIndex != 0) {
                                if (localIndex != 1) {
                                    if (localIndex != 2) {
                                        if (localIndex != 3) {
                                            if (localIndex != 4) {
                                                if (localIndex != 5) {
                                                    mask = 122;
                                                } else {
                                                    mask = 1;
                                                }
                                            } else {
                                                mask = 124;
                                            }
                                        } else {
                                            mask = 22;
                                        }
                                    } else {
                                        mask = 79;
                                    }
                                } else {
                                    mask = 91;
                                }
                            } else {
                                mask = 105;
                            }
                            characters[availablePos] = (char) (currentChar ^ mask);
                            lastLocation++;
                            if (length != 0) {
                                break;
                            }
                            availablePos = length;
                        }
                        availablePos = lastLocation;
                        decodeNow = 0;
                        continue;
                    }
                    if (length <= availablePos) {
                        String decryptedValue = new String(characters).intern();
                        int nextStart;
                        if (phase != 0) {
                            int nextCount = count + 1;
                            decoded[count] = decryptedValue;
                            index = start + offset;
                            if (index < locatorLength) {
                                offset = locator.charAt(index);
                                count = nextCount;
                                continue nextSegment;
                            }
                            locator = "";
                            count = nextCount;
                            locatorLength = 25;
                            nextStart = -1;
                            offset = '\f';
                        } else {
                            int nextCount = count + 1;
                            decoded[count] = decryptedValue;
                            nextStart = start + offset;
                            if (nextStart >= locatorLength) {
                                valueList = decoded;
                                decodedCache = new String[17];
                                break nextSegment;
                            }
                            offset = locator.charAt(nextStart);
                            count = nextCount;
                        }
                        start = nextStart + 1;
                        substring = locator.substring(start, start + offset);
                        phase = 0;
                        break;
                    }
                    decodeNow = 1;
                }
            }
        }
    }

    // Decodes one entry of the string table on first use and caches it.
    private static String decodeString(int encryptKey, int decryptKey) {
        String returnValue;
        int key = (encryptKey ^ 0xffffadaa) & 0xffff;

        if (decodedCache[key] == null) {
            char[] byteCharArray = valueList[key].toCharArray();
            int firstKey = byteCharArray[0] & 255;
            char x;
            switch (firstKey) {
                case 0:
                    x = 171;
                    break;
                case 1:
                    x = 167;
                    break;
                case 2:
                    x = 149;
                    break;
                case 3:
                    x = 147;
                    break;
                case 4:
                    x = 48;
                    break;
                case 5:
                    x = 233;
                    break;
                case 6:
                    x = 109;
                    break;
                case 7:
                    x = 61;
                    break;
                case 8:
                    x = 122;
                    break;
                case 9:
                    x = 141;
                    break;
                case 10:
                    x = 190;
                    break;
                case 11:
                    x = 111;
                    break;
                case 12:
                    x = 186;
                    break;
                case 13:
                    x = 107;
                    break;
                case 14:
                    x = 69;
                    break;
                case 15:
                    x = 19;
                    break;
                case 16:
                    x = 113;
                    break;
                case 17:
                    x = 132;
                    break;
                case 18:
                    x = 199;
                    break;
                case 19:
                    x = 82;
                    break;
                case 20:
                    x = 52;
                    break;
                case 21:
                    x = 138;
                    break;
                case 22:
                    x = 30;
                    break;
                case 23:
                    x = 229;
                    break;
                case 24:
                    x = 81;
                    break;
                case 25:
                    x = 130;
                    break;
                case 26:
                    x = 196;
                    break;
                case 27:
                    x = 16;
                    break;
                case 28:
                    x = 252;
                    break;
                case 29:
                    x = 213;
                    break;
                case 30:
                    x = 198;
                    break;
                case 31:
                    x = 184;
                    break;
                case 32:
                    x = 51;
                    break;
                case 33:
                    x = 242;
                    break;
                case 34:
                    x = 27;
                    break;
                case 35:
                    x = 181;
                    break;
                case 36:
                    x = 148;
                    break;
                case 37:
                    x = 232;
                    break;
                case 38:
                    x = 110;
                    break;
                case 39:
                    x = 39;
                    break;
                case 40:
                    x = 166;
                    break;
                case 41:
                    x = 63;
                    break;
                case 42:
                    x = 45;
                    break;
                case 43:
                    x = 241;
                    break;
                case 44:
                    x = 129;
                    break;
                case 45:
                    x = 169;
                    break;
                case 46:
                    x = 37;
                    break;
                case 47:
                    x = 135;
                    break;
                case 48:
                    x = 13;
                    break;
                case 49:
                    x = 105;
                    break;
                case 50:
                    x = 108;
                    break;
                case 51:
                    x = 153;
                    break;
                case 52:
                    x = 178;
                    break;
                case 53:
                    x = 159;
                    break;
                case 54:
                    x = 28;
                    break;
                case 55:
                    x = 112;
                    break;
                case 56:
                    x = 230;
                    break;
                case 57:
                    x = 24;
                    break;
                case 58:
                    x = 127;
                    break;
                case 59:
                    x = 54;
                    break;
                case 60:
                    x = 93;
                    break;
                case 61:
                    x = 22;
                    break;
                case 62:
                    x = 231;
                    break;
                case 63:
                    x = 134;
                    break;
                case 64:
                    x = 18;
                    break;
                case 65:
                    x = 208;
                    break;
                case 66:
                    x = 86;
                    break;
                case 67:
                    x = 80;
                    break;
                case 68:
                    x = 74;
                    break;
                case 69:
                    x = 11;
                    break;
                case 70:
                    x = 44;
                    break;
                case 71:
                    x = 240;
                    break;
                case 72:
                    x = 123;
                    break;
                case 73:
                    x = 146;
                    break;
                case 74:
                    x = 114;
                    break;
                case 75:
                    x = 211;
                    break;
                case 76:
                    x = 156;
                    break;
                case 77:
                    x = 103;
                    break;
                case 78:
                    x = 225;
                    break;
                case 79:
                    x = 90;
                    break;
                case 80:
                    x = 143;
                    break;
                case 81:
                    x = 254;
                    break;
                case 82:
                    x = 67;
                    break;
                case 83:
                    x = 238;
                    break;
                case 84:
                    x = 58;
                    break;
                case 85:
                    x = 1;
                    break;
                case 86:
                    x = 71;
                    break;
                case 87:
                    x = 215;
                    break;
                case 88:
                    x = 21;
                    break;
                case 89:
                    x = 154;
                    break;
                case 90:
                    x = 163;
                    break;
                case 91:
                    x = 206;
                    break;
                case 92:
                    x = 5;
                    break;
                case 93:
                    x = 99;
                    break;
                case 94:
                    x = 83;
                    break;
                case 95:
                    x = 53;
                    break;
                case 96:
                    x = 31;
                    break;
                case 97:
                    x = 41;
                    break;
                case 98:
                    x = 139;
                    break;
                case 99:
                    x = 42;
                    break;
                case 100:
                    x = 179;
                    break;
                case 101:
                    x = 212;
                    break;
                case 102:
                    x = 150;
                    break;
                case 103:
                    x = 20;
                    break;
                case 104:
                    x = 98;
                    break;
                case 105:
                    x = 136;
                    break;
                case 106:
                    x = 89;
                    break;
                case 107:
                    x = 14;
                    break;
                case 108:
                    x = 160;
                    break;
                case 109:
                    x = 91;
                    break;
                case 110:
                    x = 155;
                    break;
                case 111:
                    x = 245;
                    break;
                case 112:
                    x = 119;
                    break;
                case 113:
                    x = 128;
                    break;
                case 114:
                    x = 43;
                    break;
                case 115:
                    x = 202;
                    break;
                case 116:
                    x = 7;
                    break;
                case 117:
                    x = 224;
                    break;
                case 118:
                    x = 189;
                    break;
                case 119:
                    x = 85;
                    break;
                case 120:
                    x = 75;
                    break;
                case 121:
                    x = 116;
                    break;
                case 122:
                    x = 176;
                    break;
                case 123:
                    x = 218;
                    break;
                case 124:
                    x = 33;
                    break;
                case 125:
                    x = 222;
                    break;
                case 126:
                    x = 158;
                    break;
                case 127:
                    x = 49;
                    break;
                case 128:
                    x = 177;
                    break;
                case 129:
                    x = 226;
                    break;
                case 130:
                    x = 4;
                    break;
                case 131:
                    x = 251;
                    break;
                case 132:
                    x = 10;
                    break;
                case 133:
                    x = 234;
                    break;
                case 134:
                    x = 235;
                    break;
                case 135:
                    x = 210;
                    break;
                case 136:
                    x = 253;
                    break;
                case 137:
                    x = 248;
                    break;
                case 138:
                    x = 144;
                    break;
                case 139:
                    x = 194;
                    break;
                case 140:
                    x = 118;
                    break;
                case 141:
                    x = 204;
                    break;
                case 142:
                    x = 68;
                    break;
                case 143:
                    x = 195;
                    break;
                case 144:
                    x = 46;
                    break;
                case 145:
                    x = 95;
                    break;
                case 146:
                    x = 217;
                    break;
                case 147:
                    x = 244;
                    break;
                case 148:
                    x = 145;
                    break;
                case 149:
                    x = 73;
                    break;
                case 150:
                    x = 59;
                    break;
                case 151:
                    x = 170;
                    break;
                case 152:
                    x = 180;
                    break;
                case 153:
                    x = 205;
                    break;
                case 154:
                    x = 97;
                    break;
                case 155:
                    x = 38;
                    break;
                case 156:
                    x = 120;
                    break;
                case 157:
                    x = 185;
                    break;
                case 158:
                    x = 9;
                    break;
                case 159:
                    x = 102;
                    break;
                case 160:
                    x = 100;
                    break;
                case 161:
                    x = 157;
                    break;
                case 162:
                    x = 70;
                    break;
                case 163:
                    x = 25;
                    break;
                case 164:
                    x = 203;
                    break;
                case 165:
                    x = 201;
                    break;
                case 166:
                    x = 96;
                    break;
                case 167:
                    x = 65;
                    break;
                case 168:
                    x = 164;
                    break;
                case 169:
                    x = 121;
                    break;
                case 170:
                    x = 207;
                    break;
                case 171:
                    x = 250;
                    break;
                case 172:
                    x = 255;
                    break;
                case 173:
                    x = 79;
                    break;
                case 174:
                    x = 142;
                    break;
                case 175:
                    x = 220;
                    break;
                case 176:
                    x = 193;
                    break;
                case 177:
                    x = 47;
                    break;
                case 178:
                    x = 84;
                    break;
                case 179:
                    x = 56;
                    break;
                case 180:
                    x = 88;
                    break;
                case 181:
                    x = 17;
                    break;
                case 182:
                    x = 247;
                    break;
                case 183:
                    x = 219;
                    break;
                case 184:
                    x = 216;
                    break;
                case 185:
                    x = 200;
                    break;
                case 186:
                    x = 117;
                    break;
                case 187:
                    x = 131;
                    break;
                case 188:
                    x = 161;
                    break;
                case 189:
                    x = 2;
                    break;
                case 190:
                    x = 124;
                    break;
                case 191:
                    x = 221;
                    break;
                case 192:
                    x = 175;
                    break;
                case 193:
                    x = 40;
                    break;
                case 194:
                    x = 246;
                    break;
                case 195:
                    x = 152;
                    break;
                case 196:
                    x = 174;
                    break;
                case 197:
                    x = 137;
                    break;
                case 198:
                    x = 60;
                    break;
                case 199:
                    x = 227;
                    break;
                case 200:
                    x = 151;
                    break;
                case 201:
                    x = 183;
                    break;
                case 202:
                    x = 12;
                    break;
                case 203:
                    x = 168;
                    break;
                case 204:
                    x = 55;
                    break;
                case 205:
                    x = 188;
                    break;
                case 206:
                    x = 92;
                    break;
                case 207:
                    x = 36;
                    break;
                case 208:
                    x = 101;
                    break;
                case 209:
                    x = 228;
                    break;
                case 210:
                    x = 34;
                    break;
                case 211:
                    x = 173;
                    break;
                case 212:
                    x = 223;
                    break;
                case 213:
                    x = 162;
                    break;
                case 214:
                    x = 15;
                    break;
                case 215:
                    x = 209;
                    break;
                case 216:
                    x = 94;
                    break;
                case 217:
                    x = 66;
                    break;
                case 218:
                    x = 115;
                    break;
                case 219:
                    x = 243;
                    break;
                case 220:
                    x = 104;
                    break;
                case 221:
                    x = 165;
                    break;
                case 222:
                    x = 76;
                    break;
                case 223:
                    x = 77;
                    break;
                case 224:
                    x = 64;
                    break;
                case 225:
                    x = 57;
                    break;
                case 226:
                    x = 126;
                    break;
                case 227:
                    x = 172;
                    break;
                case 228:
                    x = 72;
                    break;
                case 229:
                    x = 50;
                    break;
                case 230:
                    x = 125;
                    break;
                case 231:
                    x = 237;
                    break;
                case 232:
                    x = 239;
                    break;
                case 233:
                    x = 192;
                    break;
                case 234:
                    x = 106;
                    break;
                case 235:
                    x = 197;
                    break;
                case 236:
                    x = 133;
                    break;
                case 237:
                    x = 0;
                    break;
                case 238:
                    x = 249;
                    break;
                case 239:
                    x = 23;
                    break;
                case 240:
                    x = 236;
                    break;
                case 241:
                    x = 62;
                    break;
                case 242:
                    x = 182;
                    break;
                case 243:
                    x = 26;
                    break;
                case 244:
                    x = 29;
                    break;
                case 245:
                    x = 87;
                    break;
                case 246:
                    x = 3;
                    break;
                case 247:
                    x = ' ';
                    break;
                case 248:
                    x = 191;
                    break;
                case 249:
                    x = 214;
                    break;
                case 250:
                    x = 8;
                    break;
                case 251:
                    x = '#';
                    break;
                case 252:
                    x = 187;
                    break;
                case 253:
                    x = 140;
                    break;
                case 254:
                    x = 78;
                    break;
                default:
                    x = 6;
                    break;
            }
            int key1 = (decryptKey & 255) - x;
            if (key1 < 0) {
                key1 += 256;
            }

            int key2 = ((decryptKey & 65535) >>> 8) - x;
            if (key2 < 0) {
                key2 += 256;
            }

            for (int j = 0; j < byteCharArray.length; ++j) {
                int i = j % 2;
                if (i == 0) {
                    byteCharArray[j] = (char) (byteCharArray[j] ^ key1);
                    key1 = ((key1 >>> 3 | key1 << 5) ^ byteCharArray[j]) & 255;
                } else {
                    byteCharArray[j] = (char) (byteCharArray[j] ^ key2);
                    key2 = ((key2 << 5 | key2 >>> 3) ^ byteCharArray[j]) & 255;
                }
            }
            decodedCache[key] = new String(byteCharArray).intern();
        }
        returnValue = decodedCache[key];
        return returnValue;
    }

}
