/*
 * Turns JSON reply text from the app's server into entity objects, one public method per kind of
 * reply, each returning a filled entity, a list or a map. Every method follows the same path:
 * reject null or empty text, build a JSONObject, read top-level code and msg where the entity
 * carries them, then walk the obj object or the objlist array and copy named keys into setters. A
 * missing required key or malformed text raises JSONException, which each method catches, prints
 * and turns into a null result, so callers must treat null as failure. The shared instance holds
 * no state between calls, so the methods can be called in any order. parseMyBusinessJSON also
 * takes a map of TerminalsInfo lists, the type parseLoginJSON builds, whose subscriber ids decide
 * which records are read.
 */
package com.ixrotra.protocol.parsejson;

import android.text.TextUtils;

import com.ixrotra.entity.AccountBlanceInfo;
import com.ixrotra.entity.ActivityAreaParent;
import com.ixrotra.entity.ActivityAreaSon;
import com.ixrotra.entity.AllBillInfo;
import com.ixrotra.entity.BankPayInfo;
import com.ixrotra.entity.BasicInformationInfo;
import com.ixrotra.entity.BillDetailFatherInfo;
import com.ixrotra.entity.BillDetilInfo;
import com.ixrotra.entity.BillDetilList;
import com.ixrotra.entity.BusinessCommendFather;
import com.ixrotra.entity.BusinessCommendInfo;
import com.ixrotra.entity.BusinessDescDetailInfo;
import com.ixrotra.entity.BusinessDescInfo;
import com.ixrotra.entity.CMZInfo;
import com.ixrotra.entity.ChargesBankInfo;
import com.ixrotra.entity.DetailListInfo;
import com.ixrotra.entity.GuildImagesInfo;
import com.ixrotra.entity.GzbxList;
import com.ixrotra.entity.LoginInfo;
import com.ixrotra.entity.LotteryInfor;
import com.ixrotra.entity.ModifyPwdInfo;
import com.ixrotra.entity.MyBusinessInfo;
import com.ixrotra.entity.OrderInfo;
import com.ixrotra.entity.OrderSearchInfo;
import com.ixrotra.entity.OrderSearchList;
import com.ixrotra.entity.PromotionDetailInfo;
import com.ixrotra.entity.RecevieTickets;
import com.ixrotra.entity.RechargeInfo;
import com.ixrotra.entity.RechargeInfoList;
import com.ixrotra.entity.SubDetailInfo;
import com.ixrotra.entity.TerminalsInfo;
import com.ixrotra.entity.YyjlList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 该类用于解析json
 */
public class ParseJsonTools {
    /**
     * Lazily created shared instance. The class has no other fields, so this object carries
     * nothing from one parse call to the next and every method depends only on its arguments.
     */
    private static ParseJsonTools tools;

    /**
     * Creates the instance on the first call and hands back that same object on every later call;
     * callers never construct the class themselves.
     */
    public static ParseJsonTools getInstance() {
        if (tools == null) {
            tools = new ParseJsonTools();
        }
        return tools;
    }

    /**
     * 头部图片
     *
     * @param jsonStr
     * @return
     */
    public LinkedList<GuildImagesInfo> parseGuildImageJSON(String jsonStr) {
        // The list is created before any check, so null or empty input yields an empty list rather
        // than null. Only a JSON failure later replaces it with null, which gives callers two
        // different "nothing" results to handle.
        LinkedList<GuildImagesInfo> guildImagesInfoList = new LinkedList<>();
        if (null == jsonStr || "".equals(jsonStr)) {
            return guildImagesInfoList;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (null == jsonObject) {
                return guildImagesInfoList;
            }
            // getJSONArray throws when objlist is absent or is not an array, which sends control
            // to the catch and returns null instead of an empty list. An objlist that exists but
            // is empty skips the loop and returns the empty list.
            JSONArray jsonArray = jsonObject.getJSONArray("objlist");
            if (jsonArray != null && jsonArray.length() > 0) {
                int size = jsonArray.length();
                // At most six banner entries are read. With nine elements in objlist, indices 0 to
                // 5 are turned into entries and the last three are ignored; with four elements all
                // four are read. Raising or removing this cap changes how many images reach the
                // caller.
                if (size > 6) {
                    size = 6;
                }
                for (int i = 0; i < size; i++) {
                    // optJSONObject gives null for an element that is not a JSON object, such as a
                    // bare string or number, so that element is skipped quietly instead of failing
                    // the whole parse.
                    JSONObject subJsonObject = jsonArray.optJSONObject(i);
                    if (subJsonObject != null) {
                        GuildImagesInfo guildImagesInfo = new GuildImagesInfo();
                        // Each of the seven keys below is read with getString, which throws when
                        // the key is missing. One incomplete entry therefore discards the whole
                        // list, including entries already added in earlier iterations, because the
                        // catch replaces the list with null.
                        String picUrl = subJsonObject.getString("PICURL");
                        String isPlan = subJsonObject.getString("ISPLAN");
                        String content = subJsonObject.getString("CONTENT");
                        String title = subJsonObject.getString("POSTER_IMG_NAME");
                        String poster_ID = subJsonObject.getString("POSTER_ID");
                        String orgid = subJsonObject.getString("ORGID");
                        String poster_IMG_HREF = subJsonObject.getString("POSTER_IMG_HREF");

                        // The title comes from POSTER_IMG_NAME, and the href and id from the
                        // POSTER_ keys, so the entity's field names do not always match the JSON
                        // keys they are filled from.
                        guildImagesInfo.setTitle(title);
                        guildImagesInfo.setPicurl(picUrl);
                        guildImagesInfo.setContent(content);
                        guildImagesInfo.setIsPlan(isPlan);
                        guildImagesInfo.setPoster_IMG_HREF(poster_IMG_HREF);
                        guildImagesInfo.setPoster_ID(poster_ID);
                        guildImagesInfo.setOrgid(orgid);
                        guildImagesInfoList.add(guildImagesInfo);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Setting null here is what separates a malformed reply from an empty one: empty input
            // gives an empty list, bad JSON or a missing key gives null.
            guildImagesInfoList = null;
        }
        return guildImagesInfoList;
    }

    /**
     * Parses the home recommendation reply into a BusinessCommendFather holding the page size,
     * code, msg and a list of recommended items. Null or empty input returns null, not an empty
     * holder; a well-formed reply whose objlist is empty returns a holder carrying an empty list.
     * Any missing key in the header or in any item makes the whole result null.
     */
    public BusinessCommendFather parseHomeBusinessCommendJSON(String jsonStr) {
        BusinessCommendFather businessCommendFather = null;
        // The list is built up front and attached after the loop, so a successful parse always
        // hands the holder a list object, even when no element of objlist is a JSON object.
        ArrayList<BusinessCommendInfo> businessCommendList = new ArrayList<BusinessCommendInfo>();
        if (null == jsonStr || "".equals(jsonStr)) {
            return businessCommendFather;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (null == jsonObject) {
                return businessCommendFather;
            }
            // The holder is created before the header keys are read, but a failure after this
            // point still returns null because the catch resets the reference, so callers never
            // see a half-filled holder.
            businessCommendFather = new BusinessCommendFather();
            // pagesize, code and msg are all required and kept as text; the page size is not
            // converted to a number here, so callers that need arithmetic must parse it
            // themselves.
            String pagesize = jsonObject.getString("pagesize");
            String code = jsonObject.getString("code");
            String msg = jsonObject.getString("msg");
            businessCommendFather.setPagesize(pagesize);
            businessCommendFather.setCode(code);
            businessCommendFather.setMsg(msg);
            // Unlike a missing item field, a missing objlist is not tolerated either: getJSONArray
            // throws when it is absent, and the catch turns the whole result into null.
            JSONArray reObjArray = jsonObject.getJSONArray("objlist");
            if (reObjArray != null && reObjArray.length() > 0) {
                int size = reObjArray.length();
                for (int i = 0; i < size; i++) {
                    JSONObject subJsonObject = reObjArray.optJSONObject(i);
                    if (subJsonObject != null) {
                        BusinessCommendInfo businessCommendInfo = new BusinessCommendInfo();
                        // The old and current price descriptions land in price1 and price2
                        // respectively, so the setter names do not follow the JSON key names;
                        // swapping these two lines would swap the prices shown.
                        String price1 = subJsonObject.getString("ROOMOLDPRICEDESC");
                        String roomproductid = subJsonObject.getString("ROOMPRODUCTID");
                        String price2 = subJsonObject.getString("ROOMCURRENTPRICEDESC");
                        String offerid = subJsonObject.getString("OFFERID");
                        String proclasstype = subJsonObject.getString("PROCLASSTYPE");
                        String roomproductname = subJsonObject.getString("ROOMPRODUCTNAME");
                        String roomlevel = subJsonObject.getString("ROOMLEVEL");
                        String prodtype = subJsonObject.getString("PRODTYPE");
                        String previewurl = subJsonObject.getString("PREVIEWURL");
                        String productid = subJsonObject.getString("PRODUCTID");
                        String picUrl = subJsonObject.getString("PICURL");
                        String sort = subJsonObject.getString("SORT");
                        String roomtimes = subJsonObject.getString("ROOMTIMES");
                        // ROW_NUM and SORT are copied as text only; no sorting happens here, so
                        // items keep exactly the order they have in objlist.
                        String rownum = subJsonObject.getString("ROW_NUM");
                        businessCommendInfo.setPicurl(picUrl);
                        businessCommendInfo.setOfferid(offerid);
                        businessCommendInfo.setPreviewurl(previewurl);
                        businessCommendInfo.setPrice1(price1);
                        businessCommendInfo.setPrice2(price2);
                        businessCommendInfo.setProclasstype(proclasstype);
                        businessCommendInfo.setProdtype(prodtype);
                        businessCommendInfo.setProductid(productid);
                        businessCommendInfo.setRoomlevel(roomlevel);
                        businessCommendInfo.setRoomproductid(roomproductid);
                        businessCommendInfo.setRoomproductname(roomproductname);
                        businessCommendInfo.setRoomtimes(roomtimes);
                        businessCommendInfo.setRownum(rownum);
                        businessCommendInfo.setSort(sort);
                        businessCommendList.add(businessCommendInfo);
                    }
                }
            }
            // Reached only after every element has been read. If any element throws, the catch
            // discards the holder and this assignment never happens, so a holder with a partial
            // list cannot be returned.
            businessCommendFather.setBusinessCommendList(businessCommendList);
        } catch (JSONException e) {
            e.printStackTrace();
            businessCommendFather = null;
        }
        return businessCommendFather;
    }

    /**
     * 促销详情界面
     *
     * @param jsonStr
     * @return
     */
    public PromotionDetailInfo parsePromotionDetailJSON(String jsonStr) {
        // Null or empty input returns null, and so does any reply missing obj or any one of the
        // fields inside it, because every field is read with getString.
        PromotionDetailInfo promotionDetailInfo = null;
        if (null == jsonStr || "".equals(jsonStr)) {
            return promotionDetailInfo;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (null == jsonObject) {
                return promotionDetailInfo;
            }
            // The holder is created before obj is read, but a failure inside obj still yields
            // null, not a holder with only code and msg, because the catch resets the reference.
            promotionDetailInfo = new PromotionDetailInfo();
            String code = jsonObject.getString("code");
            String msg = jsonObject.getString("msg");
            promotionDetailInfo.setCode(code);
            promotionDetailInfo.setMsg(msg);

            // getJSONObject throws when obj is missing or is not an object, so a reply carrying
            // only code and msg produces null rather than an object with just those two values
            // set.
            JSONObject subJsonObject = jsonObject.getJSONObject("obj");
            if (subJsonObject != null) {
                // All fifty-two keys read below must be present in obj; a single missing one
                // discards the whole result. Every value is kept as text, including prices, dates
                // and flags.
                String customerlevel = subJsonObject.getString("CUSTOMERLEVEL");
                String prodtype = subJsonObject.getString("PRODTYPE");
                String roomcurrentpricedesc = subJsonObject.getString("ROOMCURRENTPRICEDESC");
                String characteristicpoint = subJsonObject.getString("CHARACTERISTICPOINT");
                String sumusage = subJsonObject.getString("SUMUSAGE");
                String isinactiveuser = subJsonObject.getString("ISINACTIVEUSER");
                String expridate = subJsonObject.getString("EXPRIDATE");
                String isbonus = subJsonObject.getString("ISBONUS");
                String roomreleaseorgid = subJsonObject.getString("ROOMRELEASEORGID");
                String roomstandardprice = subJsonObject.getString("ROOMSTANDARDPRICE");
                String offerid = subJsonObject.getString("OFFERID");
                String proclasstype = subJsonObject.getString("PROCLASSTYPE");
                String productorgid = subJsonObject.getString("PRODUCTORGID");
                String roomproductname = subJsonObject.getString("ROOMPRODUCTNAME");
                String productid = subJsonObject.getString("PRODUCTID");
                String usergroup = subJsonObject.getString("USERGROUP");
                String channel = subJsonObject.getString("CHANNEL");
                String picUrl = subJsonObject.getString("PICURL");
                String summoney = subJsonObject.getString("SUMMONEY");
                String modifydate = subJsonObject.getString("MODIFYDATE");
                String isprepay = subJsonObject.getString("ISPREPAY");
                String roomreleaseenddate = subJsonObject.getString("ROOMRELEASEENDDATE");
                String offerorgid = subJsonObject.getString("OFFERORGID");
                String offerdesc = subJsonObject.getString("OFFERDESC");
                String state = subJsonObject.getString("STATE");
                String roomreleasestate = subJsonObject.getString("ROOMRELEASESTATE");
                String roomoffername = subJsonObject.getString("ROOMOFFERNAME");
                String offername = subJsonObject.getString("OFFERNAME");
                String issale = subJsonObject.getString("ISSALE");
                String productname = subJsonObject.getString("PRODUCTNAME");
                String roomtimes = subJsonObject.getString("ROOMTIMES");
                String roomreleasechanel = subJsonObject.getString("ROOMRELEASECHANEL");
                String prodchannel = subJsonObject.getString("PRODCHANNEL");
                String prodattr = subJsonObject.getString("PRODATTR");
                String sumtime = subJsonObject.getString("SUMTIME");
                String iszeroproduct = subJsonObject.getString("ISZEROPRODUCT");
                String roomsales = subJsonObject.getString("ROOMSALES");
                String isyun = subJsonObject.getString("ISYUN");
                String serviceid = subJsonObject.getString("SERVICEID");
                String roomproductid = subJsonObject.getString("ROOMPRODUCTID");
                String roomlevel = subJsonObject.getString("ROOMLEVEL");
                String ppvid = subJsonObject.getString("PPVID");
                String previewurl = subJsonObject.getString("PREVIEWURL");
                String productdesc = subJsonObject.getString("PRODUCTDESC");
                String roomsalesreturn = subJsonObject.getString("ROOMSALESRETURN");
                String isexperienceproduct = subJsonObject.getString("ISEXPERIENCEPRODUCT");
                String issmartcard = subJsonObject.getString("ISSMARTCARD");
                String createdate = subJsonObject.getString("CREATEDATE");
                String roomreleasestartdate = subJsonObject.getString("ROOMRELEASESTARTDATE");
                String isclear = subJsonObject.getString("ISCLEAR");
                String prodprice = subJsonObject.getString("PRODPRICE");
                String roomoldpricedesc = subJsonObject.getString("ROOMOLDPRICEDESC");
                // picUrl is reshaped before use: everything before the first slash is dropped,
                // then every opening and closing brace is removed. For example "img/{a}/b.png"
                // becomes "/{a}/b.png" and then "/a/b.png". A value without any slash is kept
                // whole, with only its braces removed.
                if (picUrl != null) {
                    if (picUrl.contains("/")) {
                        // substring from indexOf keeps the slash itself, so after this step the
                        // value always begins with a slash.
                        picUrl = picUrl.substring(picUrl.indexOf("/"));
                    }
                    if (picUrl.contains("{")) {
                        // replaceAll takes a regular expression, and an unescaped opening brace is
                        // a quantifier character there, so it is escaped to be matched as a
                        // literal brace.
                        picUrl = picUrl.replaceAll("\\{", "");
                    }
                    if (picUrl.contains("}")) {
                        // The closing brace is escaped the same way, so every occurrence is
                        // removed, not only the first.
                        picUrl = picUrl.replaceAll("\\}", "");
                    }
                }
                // The cleaned path is always joined to the fixed appServer base before storing, so
                // the entity holds a full address whatever form the server sent, while the CMZ
                // parsers store PICURL untouched.
                promotionDetailInfo.setPicurl("http://203.0.113.10:8003/appServer/" + picUrl);
                promotionDetailInfo.setCustomerlevel(customerlevel);
                promotionDetailInfo.setProdtype(prodtype);
                promotionDetailInfo.setRoomcurrentpricedesc(roomcurrentpricedesc);
                promotionDetailInfo.setCharacteristicpoint(characteristicpoint);
                promotionDetailInfo.setSumusage(sumusage);
                promotionDetailInfo.setIsinactiveuser(isinactiveuser);
                promotionDetailInfo.setExpridate(expridate);
                promotionDetailInfo.setIsbonus(isbonus);
                promotionDetailInfo.setRoomreleaseorgid(roomreleaseorgid);
                promotionDetailInfo.setRoomstandardprice(roomstandardprice);
                promotionDetailInfo.setOfferid(offerid);
                promotionDetailInfo.setProclasstype(proclasstype);
                promotionDetailInfo.setProductorgid(productorgid);
                promotionDetailInfo.setRoomproductname(roomproductname);
                promotionDetailInfo.setProductid(productid);
                promotionDetailInfo.setUsergroup(usergroup);
                promotionDetailInfo.setChannel(channel);
                promotionDetailInfo.setSummoney(summoney);
                promotionDetailInfo.setModifydate(modifydate);
                promotionDetailInfo.setIsprepay(isprepay);
                promotionDetailInfo.setRoomreleaseenddate(roomreleaseenddate);
                promotionDetailInfo.setOfferorgid(offerorgid);
                promotionDetailInfo.setOfferdesc(offerdesc);
                promotionDetailInfo.setState(state);
                promotionDetailInfo.setRoomreleasestate(roomreleasestate);
                promotionDetailInfo.setRoomoffername(roomoffername);
                promotionDetailInfo.setOffername(offername);
                promotionDetailInfo.setIssale(issale);
                promotionDetailInfo.setIsbonus(isbonus);
                promotionDetailInfo.setProductname(productname);
                promotionDetailInfo.setRoomtimes(roomtimes);
                promotionDetailInfo.setRoomreleasechanel(roomreleasechanel);
                promotionDetailInfo.setProdchannel(prodchannel);
                promotionDetailInfo.setProdattr(prodattr);
                promotionDetailInfo.setSumtime(sumtime);
                promotionDetailInfo.setIszeroproduct(iszeroproduct);
                promotionDetailInfo.setRoomsales(roomsales);
                promotionDetailInfo.setIsyun(isyun);
                promotionDetailInfo.setServiceid(serviceid);
                promotionDetailInfo.setRoomproductid(roomproductid);
                promotionDetailInfo.setRoomlevel(roomlevel);
                promotionDetailInfo.setPpvid(ppvid);
                promotionDetailInfo.setPreviewurl(previewurl);
                promotionDetailInfo.setProductdesc(productdesc);
                promotionDetailInfo.setRoomsalesreturn(roomsalesreturn);
                promotionDetailInfo.setIsexperienceproduct(isexperienceproduct);
                promotionDetailInfo.setIssmartcard(issmartcard);
                promotionDetailInfo.setCreatedate(createdate);
                promotionDetailInfo.setRoomreleasestartdate(roomreleasestartdate);
                promotionDetailInfo.setIsclear(isclear);
                promotionDetailInfo.setProdprice(prodprice);
                promotionDetailInfo.setRoomoldpricedesc(roomoldpricedesc);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            promotionDetailInfo = null;
        }
        return promotionDetailInfo;
    }

    /**
     * 登录界面
     *
     * @param jsonStr
     * @return
     */
    public LoginInfo parseLoginJSON(String jsonStr) {
        // Returns null for null or empty input and for any JSON failure; otherwise a LoginInfo
        // with code and msg, plus customer and terminal data when obj has content.
        LoginInfo loginInfo = null;
        if (null == jsonStr || "".equals(jsonStr)) {
            return loginInfo;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (null == jsonObject) {
                return loginInfo;
            }
            // Created before the keys are read; a missing code, msg or later field still returns
            // null through the catch, never a partly filled LoginInfo.
            loginInfo = new LoginInfo();
            String code = jsonObject.getString("code");
            String msg = jsonObject.getString("msg");
            loginInfo.setCode(code);
            loginInfo.setMsg(msg);
            // obj must be present, since getJSONObject throws otherwise. When it is an empty
            // object the length check skips every customer field and the terminal list, leaving
            // only code and msg set.
            JSONObject subJsonObject = jsonObject.getJSONObject("obj");
            if (subJsonObject != null && subJsonObject.length() > 0) {
                // These keys use mixed case such as IsClose and CustomerId, unlike the upper-case
                // keys in most other parsers here, and must match exactly because JSONObject
                // lookups are case-sensitive.
                String isClose = subJsonObject.getString("IsClose");
                String customerId = subJsonObject.getString("CustomerId");
                String customerCode = subJsonObject.getString("CustomerCode");
                String contactName = subJsonObject.getString("ContactName");
                String customerLevel = subJsonObject.getString("CustomerLevel");
                String ownorgId = subJsonObject.getString("OwnorgId");
                String corporgId = subJsonObject.getString("CorporgId");
                loginInfo.setIsClose(isClose);
                loginInfo.setCustomerId(customerId);
                loginInfo.setCustomerCode(customerCode);
                loginInfo.setContactName(contactName);
                loginInfo.setCustomerLevel(customerLevel);
                loginInfo.setOwnorgId(ownorgId);
                loginInfo.setCorporgId(corporgId);
                // Once obj has content, Terminals is required: getJSONArray throws if it is
                // absent. An empty array skips the block, leaving the entity's terminal list unset
                // rather than set to an empty list.
                JSONArray terminalJSONArray = subJsonObject.getJSONArray("Terminals");
                if (terminalJSONArray != null && terminalJSONArray.length() > 0) {
                    ArrayList<TerminalsInfo> terminalsInfoList = new ArrayList<TerminalsInfo>();
                    int size = terminalJSONArray.length();
                    for (int i = 0; i < size; i++) {
                        // A non-object element of Terminals is skipped, so the built list can be
                        // shorter than the array.
                        JSONObject terJsonObject = terminalJSONArray.optJSONObject(i);
                        if (terJsonObject != null) {
                            TerminalsInfo terminalsInfo = new TerminalsInfo();
                            // Each of the twenty-two terminal keys is required; one terminal
                            // lacking any of them makes the whole login result null, including the
                            // customer fields already set.
                            String isinactiveUser = terJsonObject.getString("IsinactiveUser");
                            String usertype = terJsonObject.getString("Usertype");
                            String bandAccount = terJsonObject.getString("BandAccount");
                            String cmMac = terJsonObject.getString("CmMac");
                            String subscriberId = terJsonObject.getString("SubscriberId");
                            String tvNumber = terJsonObject.getString("TvNumber");
                            String cardNo = terJsonObject.getString("CardNo");
                            // The terminal's own IsClose is held in isClose1 so that it does not
                            // overwrite the customer-level value read earlier into isClose.
                            String isClose1 = terJsonObject.getString("IsClose");
                            String subRelationTypeTitle = terJsonObject.getString("SubRelationTypeTitle");
                            String prodSpecId = terJsonObject.getString("ProdSpecId");
                            String userGroup = terJsonObject.getString("UserGroup");
                            String stbNo = terJsonObject.getString("StbNo");
                            String customerId1 = terJsonObject.getString("CustomerId");
                            String kdInType = terJsonObject.getString("KdInType");
                            String subscriberStatusStr = terJsonObject.getString("SubscriberStatusStr");
                            String stbMac = terJsonObject.getString("StbMac");
                            String subscriberStatus = terJsonObject.getString("SubscriberStatus");
                            String bandPass = terJsonObject.getString("BandPass");
                            String aLIASNAME = terJsonObject.getString("ALIASNAME");
                            String yunType = terJsonObject.getString("YunType");
                            String subscriberName = terJsonObject.getString("SubscriberName");
                            String plan = terJsonObject.getString("Plan");
                            terminalsInfo.setIsinactiveUser(isinactiveUser);
                            terminalsInfo.setUsertype(usertype);
                            terminalsInfo.setBandAccount(bandAccount);
                            terminalsInfo.setCmMac(cmMac);
                            terminalsInfo.setSubscriberId(subscriberId);
                            terminalsInfo.setTvNumber(tvNumber);
                            terminalsInfo.setCardNo(cardNo);
                            terminalsInfo.setSubRelationTypeTitle(subRelationTypeTitle);
                            terminalsInfo.setIsClose(isClose1);
                            terminalsInfo.setProdSpecId(prodSpecId);
                            terminalsInfo.setUserGroup(userGroup);
                            terminalsInfo.setStbNo(stbNo);
                            terminalsInfo.setCustomerId(customerId1);
                            terminalsInfo.setKdInType(kdInType);
                            terminalsInfo.setSubscriberStatus(subscriberStatus);
                            terminalsInfo.setStbMac(stbMac);
                            terminalsInfo.setSubscriberStatusStr(subscriberStatusStr);
                            terminalsInfo.setBandPass(bandPass);
                            terminalsInfo.setaLIASNAME(aLIASNAME);
                            terminalsInfo.setYunType(yunType);
                            terminalsInfo.setSubscriberName(subscriberName);
                            terminalsInfo.setPlan(plan);
                            terminalsInfoList.add(terminalsInfo);
                        }
                    }
                    // Attached once all terminals are read. With three object elements and one
                    // non-object element in Terminals, the list holds three entries in array
                    // order.
                    loginInfo.setTerminalsInfo(terminalsInfoList);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            loginInfo = null;
        }
        return loginInfo;
    }

    /**
     * 基本信息界面
     *
     * @param jsonStr
     * @return
     */
    public BasicInformationInfo parseBasicInformationJSON(String jsonStr) {
        // Returns null for null or empty input or any failure; otherwise a BasicInformationInfo
        // with code and msg, and with the contact fields when obj is not empty.
        BasicInformationInfo basicInformationInfo = null;
        if (null == jsonStr || "".equals(jsonStr)) {
            return basicInformationInfo;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (null == jsonObject) {
                return basicInformationInfo;
            }
            // The holder exists from here on, but a missing key later still yields null through
            // the catch rather than a partly filled object.
            basicInformationInfo = new BasicInformationInfo();
            String code = jsonObject.getString("code");
            String msg = jsonObject.getString("msg");
            basicInformationInfo.setCode(code);
            basicInformationInfo.setMsg(msg);
            JSONObject subJsonObject = jsonObject.getJSONObject("obj");
            // An empty obj skips every field, so the result then carries only code and msg, which
            // callers can use to tell a successful but empty reply from a failure.
            if (subJsonObject != null && subJsonObject.length() > 0) {
                // The N-prefixed keys NEmail, NPhone and NMobile are stored in separate fields
                // from Email, Phone and Mobile, and both sets are required.
                String nEmail = subJsonObject.getString("NEmail");
                String phone = subJsonObject.getString("Phone");
                String email = subJsonObject.getString("Email");
                String nPhone = subJsonObject.getString("NPhone");
                String nMobile = subJsonObject.getString("NMobile");
                String customerId = subJsonObject.getString("CustomerId");
                String nickName = subJsonObject.getString("NickName");
                String customerCode = subJsonObject.getString("CustomerCode");
                String address = subJsonObject.getString("Address");
                // AccountEd is the one optional key in this reply: has checks for it, and when it
                // is absent the stored value is the text "0". Every other key here is required and
                // throws if missing.
                String accountEd = "0";
                if (subJsonObject.has("AccountEd")) {
                    accountEd = subJsonObject.getString("AccountEd");
                }
                String mobile = subJsonObject.getString("Mobile");
                String customerName = subJsonObject.getString("CustomerName");
                basicInformationInfo.setnEmail(nEmail);
                basicInformationInfo.setPhone(phone);
                basicInformationInfo.setEmail(email);
                basicInformationInfo.setnPhone(nPhone);
                basicInformationInfo.setnMobile(nMobile);
                basicInformationInfo.setCustomerId(customerId);
                basicInformationInfo.setNickName(nickName);
                basicInformationInfo.setCustomerCode(customerCode);
                basicInformationInfo.setAddress(address);
                basicInformationInfo.setAccountEd(accountEd);
                basicInformationInfo.setMobile(mobile);
                basicInformationInfo.setCustomerName(customerName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            basicInformationInfo = null;
        }
        return basicInformationInfo;
    }

    /**
     * 业务帮助说明界面
     *
     * @param jsonStr
     * @return
     */
    public BusinessDescInfo parseBusinessDescJSON(String jsonStr) {
        // The holder starts as null and the detail list stays null unless objlist has elements, so
        // a successful parse can return a holder whose list is null.
        BusinessDescInfo businessDescInfo = null;
        ArrayList<BusinessDescDetailInfo> businessDescDetailInfoList = null;
        if (null == jsonStr || "".equals(jsonStr)) {
            return businessDescInfo;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (null == jsonObject) {
                return businessDescInfo;
            }
            // Created before code and msg are read, but reset to null by the catch if anything
            // later fails.
            businessDescInfo = new BusinessDescInfo();
            String code = jsonObject.getString("code");
            String msg = jsonObject.getString("msg");
            businessDescInfo.setCode(code);
            businessDescInfo.setMsg(msg);
            // objlist must be present; getJSONArray throws when it is absent and the whole result
            // becomes null.
            JSONArray objlistJSONArray = jsonObject.getJSONArray("objlist");
            if (objlistJSONArray != null && objlistJSONArray.length() > 0) {
                // The list is created only when objlist has at least one element, which is why an
                // empty objlist leaves it null instead of empty.
                businessDescDetailInfoList = new ArrayList<BusinessDescDetailInfo>();
                int size = objlistJSONArray.length();
                for (int i = 0; i < size; i++) {
                    JSONObject subJsonObject = objlistJSONArray.optJSONObject(i);
                    if (subJsonObject != null) {
                        BusinessDescDetailInfo businessDescDetailInfo = new BusinessDescDetailInfo();
                        // pic is optional: isNull is true for an absent key or a JSON null value,
                        // and in both cases pic stays null and the entry gets no picture address.
                        String pic = null;
                        if (subJsonObject.isNull("pic") == false) {
                            pic = subJsonObject.getString("pic");
                        }
                        // title, link and time have no such check, so each element must carry all
                        // three or the whole result becomes null.
                        String title = subJsonObject.getString("title");
                        String link = subJsonObject.getString("link");
                        String time = subJsonObject.getString("time");
                        // Longitude and latitude come from lg and lw and are set only when present
                        // and not null, so entries without them keep whatever default value the
                        // entity gives those fields.
                        if (subJsonObject.isNull("lg") == false) {
                            String longitude = subJsonObject.getString("lg");
                            businessDescDetailInfo.setLongitude(longitude);
                        }
                        if (subJsonObject.isNull("lw") == false) {
                            String latitude = subJsonObject.getString("lw");
                            businessDescDetailInfo.setLatitude(latitude);
                        }
                        // pic and link are joined to the same fixed appServer base. When pic
                        // stayed null, the entry keeps no picture address.
                        businessDescDetailInfo.setPic(pic == null ? null : "http://203.0.113.10:8003/appServer/" + pic);
                        businessDescDetailInfo.setTitle(title);
                        // link is required and always joined to the base. A link of "help/a.html"
                        // is stored as the base followed by "help/a.html", with no check on
                        // whether the server already sent a full address.
                        businessDescDetailInfo.setLink("http://203.0.113.10:8003/appServer/" + link);
                        businessDescDetailInfo.setTime(time);
                        businessDescDetailInfoList.add(businessDescDetailInfo);
                    }
                }
            }
            // Set even when the list is null, so an empty objlist produces a holder with a null
            // list rather than an empty one.
            businessDescInfo.setBusinessDescDetailInfoList(businessDescDetailInfoList);
        } catch (JSONException e) {
            e.printStackTrace();
            businessDescInfo = null;
        }
        return businessDescInfo;
    }

    /**
     * 充值缴费界面
     *
     * @param jsonStr
     * @return
     */
    public ArrayList<ChargesBankInfo> parseChargesBank_Area_JSON(String jsonStr) {
        // Differs from most parsers here: null or empty input and an empty objlist both return
        // null, and only a non-empty objlist produces a list. A failure also returns null, so
        // callers cannot tell these cases apart from the result alone.
        ArrayList<ChargesBankInfo> chargesList = null;
        if (null == jsonStr || "".equals(jsonStr)) {
            return chargesList;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (null == jsonObject) {
                return chargesList;
            }
            // No code or msg is read from this reply; only objlist matters, and getJSONArray
            // throws when it is absent.
            JSONArray reObjArray = jsonObject.getJSONArray("objlist");
            if (reObjArray != null && reObjArray.length() > 0) {
                // Created only once objlist is known to have elements, which is why an empty
                // objlist yields null.
                chargesList = new ArrayList<ChargesBankInfo>();
                int size = reObjArray.length();
                for (int i = 0; i < size; i++) {
                    // A non-object element is skipped, so with four elements of which one is a
                    // string, three entries are returned.
                    JSONObject subJsonObject = reObjArray.optJSONObject(i);
                    if (subJsonObject != null) {
                        ChargesBankInfo charges = new ChargesBankInfo();
                        // All seven organisation keys are required in every object element; one
                        // missing key makes the whole list null.
                        String orgroletypeid = subJsonObject.getString("ORGROLETYPEID");
                        String organizeid = subJsonObject.getString("ORGANIZEID");
                        String city_id = subJsonObject.getString("CITY_ID");
                        String corporgid = subJsonObject.getString("CORPORGID");
                        String corporgname = subJsonObject.getString("CORPORGNAME");
                        String parentorgid = subJsonObject.getString("PARENTORGID");
                        String organizename = subJsonObject.getString("ORGANIZENAME");
                        charges.setOrgroletypeid(orgroletypeid);
                        charges.setOrganizeid(organizeid);
                        charges.setCity_id(city_id);
                        charges.setCorporgid(corporgid);
                        charges.setCorporgname(corporgname);
                        charges.setParentorgid(parentorgid);
                        charges.setOrganizename(organizename);
                        chargesList.add(charges);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            chargesList = null;
        }
        return chargesList;
    }

    /**
     * Same shape as parseChargesBank_Area_JSON but reads only CB_PICURL from each element, so the
     * returned ChargesBankInfo objects carry a picture field and nothing else. Null or empty
     * input, an empty objlist or a parse failure all return null.
     */
    public ArrayList<ChargesBankInfo> parseChargesBank_Bank_JSON(String jsonStr) {
        ArrayList<ChargesBankInfo> chargesList = null;
        if (null == jsonStr || "".equals(jsonStr)) {
            return chargesList;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (null == jsonObject) {
                return chargesList;
            }
            JSONArray reObjArray = jsonObject.getJSONArray("objlist");
            if (reObjArray != null && reObjArray.length() > 0) {
                chargesList = new ArrayList<ChargesBankInfo>();
                int size = reObjArray.length();
                for (int i = 0; i < size; i++) {
                    JSONObject subJsonObject = reObjArray.optJSONObject(i);
                    if (subJsonObject != null) {
                        ChargesBankInfo charges = new ChargesBankInfo();
                        // CB_PICURL is required in each object element and stored exactly as sent;
                        // unlike the promotion and help parsers, no base address is joined here.
                        String cb_picurl = subJsonObject.getString("CB_PICURL");
                        charges.setCb_picurl(cb_picurl);
                        chargesList.add(charges);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            chargesList = null;
        }
        return chargesList;
    }

    /**
     * 促销界面
     *
     * @param jsonStr
     * @return
     */
    public ArrayList<CMZInfo> parseCMZJSON(String jsonStr) {
        // Null or empty input returns an empty list, while a JSON failure returns null.
        ArrayList<CMZInfo> cMZInfoList = new ArrayList<CMZInfo>();
        if (null == jsonStr || "".equals(jsonStr)) {
            return cMZInfoList;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (null == jsonObject) {
                return cMZInfoList;
            }
            // objlist is required; its absence throws and the result becomes null instead of the
            // empty list.
            JSONArray reObjArray = jsonObject.getJSONArray("objlist");
            if (reObjArray != null && reObjArray.length() > 0) {
                // The loop bound is one less than the array length, so the final element of
                // objlist is never read. With five elements, indices 0 to 3 become entries, and a
                // one-element array gives an empty list.
                int size = reObjArray.length() - 1;
                for (int i = 0; i < size; i++) {
                    JSONObject subJsonObject = reObjArray.optJSONObject(i);
                    if (subJsonObject != null) {
                        CMZInfo cMZInfo = new CMZInfo();
                        // All forty-seven keys read for an element are required; one element
                        // lacking any of them discards the whole list through the catch.
                        String offerdesc = subJsonObject.getString("OFFERDESC");
                        String state = subJsonObject.getString("STATE");
                        String customerlevel = subJsonObject.getString("CUSTOMERLEVEL");
                        String roomoffername = subJsonObject.getString("ROOMOFFERNAME");
                        String offername = subJsonObject.getString("OFFERNAME");
                        String issale = subJsonObject.getString("ISSALE");
                        // The row number comes from ROW_NUM here, while parseCMZJSONStr reads it
                        // from RN; that key is the only difference between the two methods.
                        String rn = subJsonObject.getString("ROW_NUM");
                        String prodtype = subJsonObject.getString("PRODTYPE");
                        String roomcurrentpricedesc = subJsonObject.getString("ROOMCURRENTPRICEDESC");
                        String productname = subJsonObject.getString("PRODUCTNAME");
                        String roomtimes = subJsonObject.getString("ROOMTIMES");
                        String prodchannel = subJsonObject.getString("PRODCHANNEL");
                        String prodattr = subJsonObject.getString("PRODATTR");
                        String sumusage = subJsonObject.getString("SUMUSAGE");
                        String sumtime = subJsonObject.getString("SUMTIME");
                        String isinactiveuser = subJsonObject.getString("ISINACTIVEUSER");
                        String expridate = subJsonObject.getString("EXPRIDATE");
                        String isbonus = subJsonObject.getString("ISBONUS");
                        String iszeroproduct = subJsonObject.getString("ISZEROPRODUCT");
                        String roomreleaseorgid = subJsonObject.getString("ROOMRELEASEORGID");
                        String roomstandardprice = subJsonObject.getString("ROOMSTANDARDPRICE");
                        String isyun = subJsonObject.getString("ISYUN");
                        String roomproductid = subJsonObject.getString("ROOMPRODUCTID");
                        String serviceid = subJsonObject.getString("SERVICEID");
                        String offerid = subJsonObject.getString("OFFERID");
                        String proclasstype = subJsonObject.getString("PROCLASSTYPE");
                        String productorgid = subJsonObject.getString("PRODUCTORGID");
                        String roomproductname = subJsonObject.getString("ROOMPRODUCTNAME");
                        String roomlevel = subJsonObject.getString("ROOMLEVEL");
                        String productid = subJsonObject.getString("PRODUCTID");
                        String previewurl = subJsonObject.getString("PREVIEWURL");
                        String productdesc = subJsonObject.getString("PRODUCTDESC");
                        String picUrl = subJsonObject.getString("PICURL");
                        String usergroup = subJsonObject.getString("USERGROUP");
                        String channel = subJsonObject.getString("CHANNEL");
                        String isexperienceproduct = subJsonObject.getString("ISEXPERIENCEPRODUCT");
                        String issmartcard = subJsonObject.getString("ISSMARTCARD");
                        String createdate = subJsonObject.getString("CREATEDATE");
                        String roomreleasestartdate = subJsonObject.getString("ROOMRELEASESTARTDATE");
                        String isclear = subJsonObject.getString("ISCLEAR");
                        String summoney = subJsonObject.getString("SUMMONEY");
                        String prodprice = subJsonObject.getString("PRODPRICE");
                        String modifydate = subJsonObject.getString("MODIFYDATE");
                        String isprepay = subJsonObject.getString("ISPREPAY");
                        String roomoldpricedesc = subJsonObject.getString("ROOMOLDPRICEDESC");
                        String roomreleaseenddate = subJsonObject.getString("ROOMRELEASEENDDATE");
                        String offerorgid = subJsonObject.getString("OFFERORGID");
                        cMZInfo.setOfferdesc(offerdesc);
                        cMZInfo.setState(state);
                        cMZInfo.setCustomerlevel(customerlevel);
                        cMZInfo.setRoomoffername(roomoffername);
                        cMZInfo.setOffername(offername);
                        cMZInfo.setIssale(issale);
                        cMZInfo.setRn(rn);
                        cMZInfo.setProdtype(prodtype);
                        cMZInfo.setRoomcurrentpricedesc(roomcurrentpricedesc);
                        cMZInfo.setProductname(productname);
                        cMZInfo.setRoomtimes(roomtimes);
                        cMZInfo.setProdchannel(prodchannel);
                        cMZInfo.setProdattr(prodattr);
                        cMZInfo.setSumusage(sumusage);
                        cMZInfo.setSumtime(sumtime);
                        cMZInfo.setIsinactiveuser(isinactiveuser);
                        cMZInfo.setExpridate(expridate);
                        cMZInfo.setIsbonus(isbonus);
                        cMZInfo.setIszeroproduct(iszeroproduct);
                        cMZInfo.setRoomreleaseorgid(roomreleaseorgid);
                        cMZInfo.setRoomstandardprice(roomstandardprice);
                        cMZInfo.setIsyun(isyun);
                        cMZInfo.setRoomproductid(roomproductid);
                        cMZInfo.setServiceid(serviceid);
                        cMZInfo.setOfferid(offerid);
                        cMZInfo.setProclasstype(proclasstype);
                        cMZInfo.setProductorgid(productorgid);
                        cMZInfo.setRoomproductname(roomproductname);
                        cMZInfo.setRoomlevel(roomlevel);
                        cMZInfo.setProductid(productid);
                        cMZInfo.setPreviewurl(previewurl);
                        cMZInfo.setProductdesc(productdesc);
                        // PICURL is stored untouched, unlike parsePromotionDetailJSON, which trims
                        // the path and joins it to the appServer base.
                        cMZInfo.setPicurl(picUrl);
                        cMZInfo.setUsergroup(usergroup);
                        cMZInfo.setChannel(channel);
                        cMZInfo.setIsexperienceproduct(isexperienceproduct);
                        cMZInfo.setIssmartcard(issmartcard);
                        cMZInfo.setCreatedate(createdate);
                        cMZInfo.setRoomreleasestartdate(roomreleasestartdate);
                        cMZInfo.setIsclear(isclear);
                        cMZInfo.setSummoney(summoney);
                        cMZInfo.setProdprice(prodprice);
                        cMZInfo.setModifydate(modifydate);
                        cMZInfo.setIsprepay(isprepay);
                        cMZInfo.setRoomoldpricedesc(roomoldpricedesc);
                        cMZInfo.setRoomreleaseenddate(roomreleaseenddate);
                        cMZInfo.setOfferorgid(offerorgid);
                        cMZInfoList.add(cMZInfo);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            cMZInfoList = null;
        }
        return cMZInfoList;
    }

    /**
     * Identical to parseCMZJSON except that the row number is read from RN instead of ROW_NUM.
     * Null or empty input returns an empty list, and any JSON failure returns null.
     */
    public ArrayList<CMZInfo> parseCMZJSONStr(String jsonStr) {
        ArrayList<CMZInfo> cMZInfoList = new ArrayList<CMZInfo>();
        if (null == jsonStr || "".equals(jsonStr)) {
            return cMZInfoList;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (null == jsonObject) {
                return cMZInfoList;
            }
            JSONArray reObjArray = jsonObject.getJSONArray("objlist");
            if (reObjArray != null && reObjArray.length() > 0) {
                // As in parseCMZJSON, the loop stops one short of the array length, so with three
                // elements only indices 0 and 1 are read.
                int size = reObjArray.length() - 1;
                for (int i = 0; i < size; i++) {
                    JSONObject subJsonObject = reObjArray.optJSONObject(i);
                    if (subJsonObject != null) {
                        CMZInfo cMZInfo = new CMZInfo();
                        String offerdesc = subJsonObject.getString("OFFERDESC");
                        String state = subJsonObject.getString("STATE");
                        String customerlevel = subJsonObject.getString("CUSTOMERLEVEL");
                        String roomoffername = subJsonObject.getString("ROOMOFFERNAME");
                        String offername = subJsonObject.getString("OFFERNAME");
                        String issale = subJsonObject.getString("ISSALE");
                        // RN must be present in every element read; a reply that carries ROW_NUM
                        // instead makes the first element throw and the whole result null.
                        String rn = subJsonObject.getString("RN");
                        String prodtype = subJsonObject.getString("PRODTYPE");
                        String roomcurrentpricedesc = subJsonObject.getString("ROOMCURRENTPRICEDESC");
                        String productname = subJsonObject.getString("PRODUCTNAME");
                        String roomtimes = subJsonObject.getString("ROOMTIMES");
                        String prodchannel = subJsonObject.getString("PRODCHANNEL");
                        String prodattr = subJsonObject.getString("PRODATTR");
                        String sumusage = subJsonObject.getString("SUMUSAGE");
                        String sumtime = subJsonObject.getString("SUMTIME");
                        String isinactiveuser = subJsonObject.getString("ISINACTIVEUSER");
                        String expridate = subJsonObject.getString("EXPRIDATE");
                        String isbonus = subJsonObject.getString("ISBONUS");
                        String iszeroproduct = subJsonObject.getString("ISZEROPRODUCT");
                        String roomreleaseorgid = subJsonObject.getString("ROOMRELEASEORGID");
                        String roomstandardprice = subJsonObject.getString("ROOMSTANDARDPRICE");
                        String isyun = subJsonObject.getString("ISYUN");
                        String roomproductid = subJsonObject.getString("ROOMPRODUCTID");
                        String serviceid = subJsonObject.getString("SERVICEID");
                        String offerid = subJsonObject.getString("OFFERID");
                        String proclasstype = subJsonObject.getString("PROCLASSTYPE");
                        String productorgid = subJsonObject.getString("PRODUCTORGID");
                        String roomproductname = subJsonObject.getString("ROOMPRODUCTNAME");
                        String roomlevel = subJsonObject.getString("ROOMLEVEL");
                        String productid = subJsonObject.getString("PRODUCTID");
                        String previewurl = subJsonObject.getString("PREVIEWURL");
                        String productdesc = subJsonObject.getString("PRODUCTDESC");
                        String picUrl = subJsonObject.getString("PICURL");
                        String usergroup = subJsonObject.getString("USERGROUP");
                        String channel = subJsonObject.getString("CHANNEL");
                        String isexperienceproduct = subJsonObject.getString("ISEXPERIENCEPRODUCT");
                        String issmartcard = subJsonObject.getString("ISSMARTCARD");
                        String createdate = subJsonObject.getString("CREATEDATE");
                        String roomreleasestartdate = subJsonObject.getString("ROOMRELEASESTARTDATE");
                        String isclear = subJsonObject.getString("ISCLEAR");
                        String summoney = subJsonObject.getString("SUMMONEY");
                        String prodprice = subJsonObject.getString("PRODPRICE");
                        String modifydate = subJsonObject.getString("MODIFYDATE");
                        String isprepay = subJsonObject.getString("ISPREPAY");
                        String roomoldpricedesc = subJsonObject.getString("ROOMOLDPRICEDESC");
                        String roomreleaseenddate = subJsonObject.getString("ROOMRELEASEENDDATE");
                        String offerorgid = subJsonObject.getString("OFFERORGID");
                        cMZInfo.setOfferdesc(offerdesc);
                        cMZInfo.setState(state);
                        cMZInfo.setCustomerlevel(customerlevel);
                        cMZInfo.setRoomoffername(roomoffername);
                        cMZInfo.setOffername(offername);
                        cMZInfo.setIssale(issale);
                        cMZInfo.setRn(rn);
                        cMZInfo.setProdtype(prodtype);
                        cMZInfo.setRoomcurrentpricedesc(roomcurrentpricedesc);
                        cMZInfo.setProductname(productname);
                        cMZInfo.setRoomtimes(roomtimes);
                        cMZInfo.setProdchannel(prodchannel);
                        cMZInfo.setProdattr(prodattr);
                        cMZInfo.setSumusage(sumusage);
                        cMZInfo.setSumtime(sumtime);
                        cMZInfo.setIsinactiveuser(isinactiveuser);
                        cMZInfo.setExpridate(expridate);
                        cMZInfo.setIsbonus(isbonus);
                        cMZInfo.setIszeroproduct(iszeroproduct);
                        cMZInfo.setRoomreleaseorgid(roomreleaseorgid);
                        cMZInfo.setRoomstandardprice(roomstandardprice);
                        cMZInfo.setIsyun(isyun);
                        cMZInfo.setRoomproductid(roomproductid);
                        cMZInfo.setServiceid(serviceid);
                        cMZInfo.setOfferid(offerid);
                        cMZInfo.setProclasstype(proclasstype);
                        cMZInfo.setProductorgid(productorgid);
                        cMZInfo.setRoomproductname(roomproductname);
                        cMZInfo.setRoomlevel(roomlevel);
                        cMZInfo.setProductid(productid);
                        cMZInfo.setPreviewurl(previewurl);
                        cMZInfo.setProductdesc(productdesc);
                        cMZInfo.setPicurl(picUrl);
                        cMZInfo.setUsergroup(usergroup);
                        cMZInfo.setChannel(channel);
                        cMZInfo.setIsexperienceproduct(isexperienceproduct);
                        cMZInfo.setIssmartcard(issmartcard);
                        cMZInfo.setCreatedate(createdate);
                        cMZInfo.setRoomreleasestartdate(roomreleasestartdate);
                        cMZInfo.setIsclear(isclear);
                        cMZInfo.setSummoney(summoney);
                        cMZInfo.setProdprice(prodprice);
                        cMZInfo.setModifydate(modifydate);
                        cMZInfo.setIsprepay(isprepay);
                        cMZInfo.setRoomoldpricedesc(roomoldpricedesc);
                        cMZInfo.setRoomreleaseenddate(roomreleaseenddate);
                        cMZInfo.setOfferorgid(offerorgid);
                        cMZInfoList.add(cMZInfo);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            cMZInfoList = null;
        }
        return cMZInfoList;
    }

    /**
     * Returns null for null or empty input or any missing key; otherwise a BankPayInfo with code,
     * msg and every payment field from obj.
     */
    public BankPayInfo parseBankPayJSON(String jsonStr) {
        BankPayInfo bankPayInfo = null;
        if (null == jsonStr || "".equals(jsonStr)) {
            return bankPayInfo;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (null == jsonObject) {
                return bankPayInfo;
            }
            bankPayInfo = new BankPayInfo();
            String code = jsonObject.getString("code");
            String msg = jsonObject.getString("msg");
            bankPayInfo.setCode(code);
            bankPayInfo.setMsg(msg);
            // obj must be present, since getJSONObject throws otherwise; a reply with only code
            // and msg therefore yields null here, unlike parsePayTLJSON, which reads just those
            // two.
            JSONObject subJsonObject = jsonObject.getJSONObject("obj");
            if (subJsonObject != null) {
                // Most keys here use hyphens, such as area-code and trade-no, while request_xml,
                // response_xml, contextType, customerId, customerCode and customerAccountname do
                // not; each must match exactly, and hyphens and underscores are not
                // interchangeable.
                String area_code = subJsonObject.getString("area-code");
                String request_xml = subJsonObject.getString("request_xml");
                String business_code = subJsonObject.getString("business-code");
                String return_message = subJsonObject.getString("return-message");
                String customerAccountname = subJsonObject.getString("customerAccountname");
                String need_money = subJsonObject.getString("need-money");
                String business_no = subJsonObject.getString("business-no");
                String trade_sequence = subJsonObject.getString("trade-sequence");
                String response_xml = subJsonObject.getString("response_xml");
                String mac = subJsonObject.getString("mac");
                String bank_no = subJsonObject.getString("bank-no");
                String settle_code = subJsonObject.getString("settle-code");
                String book_info = subJsonObject.getString("book-info");
                String contextType = subJsonObject.getString("contextType");
                String settle_date = subJsonObject.getString("settle-date");
                String customerId = subJsonObject.getString("customerId");
                String account_no = subJsonObject.getString("account-no");
                String return_code = subJsonObject.getString("return-code");
                String customerCode = subJsonObject.getString("customerCode");
                String trade_no = subJsonObject.getString("trade-no");
                String account_money = subJsonObject.getString("account-money");
                String customer_no = subJsonObject.getString("customer-no");
                String account_name = subJsonObject.getString("account-name");
                String trade_date = subJsonObject.getString("trade-date");
                // annual_paymoney is filled from the key shijiMoney2, so the entity field and the
                // JSON key differ; searching the reply for the field name will not find it.
                String annual_paymoney = subJsonObject.getString("shijiMoney2");
                bankPayInfo.setArea_code(area_code);
                bankPayInfo.setRequest_xml(request_xml);
                bankPayInfo.setBusiness_code(business_code);
                bankPayInfo.setReturn_message(return_message);
                bankPayInfo.setCustomerAccountname(customerAccountname);
                bankPayInfo.setNeed_money(need_money);
                bankPayInfo.setBusiness_no(business_no);
                bankPayInfo.setTrade_sequence(trade_sequence);
                bankPayInfo.setResponse_xml(response_xml);
                bankPayInfo.setMac(mac);
                bankPayInfo.setBank_no(bank_no);
                bankPayInfo.setSettle_code(settle_code);
                bankPayInfo.setBook_info(book_info);
                bankPayInfo.setContextType(contextType);
                bankPayInfo.setSettle_date(settle_date);
                bankPayInfo.setCustomerId(customerId);
                bankPayInfo.setAccount_no(account_no);
                bankPayInfo.setReturn_code(return_code);
                bankPayInfo.setCustomerCode(customerCode);
                bankPayInfo.setTrade_no(trade_no);
                bankPayInfo.setAccount_money(account_money);
                bankPayInfo.setCustomer_no(customer_no);
                bankPayInfo.setAccount_name(account_name);
                bankPayInfo.setTrade_date(trade_date);
                bankPayInfo.setAnnual_paymoney(annual_paymoney);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            bankPayInfo = null;
        }
        return bankPayInfo;
    }

    /**
     * 请求通联支付
     *
     * @param jsonStr
     * @return
     */
    public BankPayInfo parsePayTLJSON(String jsonStr) {
        // Reads only code and msg into a BankPayInfo; any obj in the reply is ignored. Null or
        // empty input, or a reply missing either key, gives null.
        BankPayInfo bankPayInfo = null;
        if (null == jsonStr || "".equals(jsonStr)) {
            return bankPayInfo;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (null == jsonObject) {
                return bankPayInfo;
            }
            bankPayInfo = new BankPayInfo();
            String code = jsonObject.getString("code");
            String msg = jsonObject.getString("msg");
            bankPayInfo.setCode(code);
            bankPayInfo.setMsg(msg);
        } catch (JSONException e) {
            e.printStackTrace();
            bankPayInfo = null;
        }
        return bankPayInfo;
    }

    /**
     * 账户余额
     *
     * @param jsonStr
     * @return
     */
    public AccountBlanceInfo parseAccountBlanceJSON(String jsonStr) {
        // Returns null for null or empty input or any failure; otherwise an AccountBlanceInfo with
        // code, msg and four balance strings.
        AccountBlanceInfo accountBlanceInfo = null;
        if (null == jsonStr || "".equals(jsonStr)) {
            return accountBlanceInfo;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (null == jsonObject) {
                return accountBlanceInfo;
            }
            accountBlanceInfo = new AccountBlanceInfo();
            String code = jsonObject.getString("code");
            String msg = jsonObject.getString("msg");
            accountBlanceInfo.setCode(code);
            accountBlanceInfo.setMsg(msg);
            // obj is required, so a reply without it gives null even though code and msg were
            // already read.
            JSONObject subJsonObject = jsonObject.getJSONObject("obj");
            if (subJsonObject != null) {
                // obj is keyed by the digit strings 100, 200, 300 and 400, each mapped in that
                // order to the four setters below. All four must be present, and the values are
                // kept as text, not converted to numbers.
                String tongyong = subJsonObject.getString("100");
                String shoushi = subJsonObject.getString("200");
                String hudong = subJsonObject.getString("300");
                String zhuanyong = subJsonObject.getString("400");
                accountBlanceInfo.setTongyong(tongyong);
                accountBlanceInfo.setShoushi(shoushi);
                accountBlanceInfo.setHudong(hudong);
                accountBlanceInfo.setZhuanyong(zhuanyong);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            accountBlanceInfo = null;
        }
        return accountBlanceInfo;
    }

    /**
     * 修改密码
     *
     * @param jsonStr
     * @return
     */
    public ModifyPwdInfo parseModifyPwdJSON(String jsonStr) {
        // Only code and msg are read; null comes back for null or empty input, malformed text, or
        // a reply lacking either key.
        ModifyPwdInfo modifyPwdInfo = null;
        if (null == jsonStr || "".equals(jsonStr)) {
            return modifyPwdInfo;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (null == jsonObject) {
                return modifyPwdInfo;
            }
            modifyPwdInfo = new ModifyPwdInfo();
            String code = jsonObject.getString("code");
            String msg = jsonObject.getString("msg");
            modifyPwdInfo.setCode(code);
            modifyPwdInfo.setMsg(msg);
        } catch (JSONException e) {
            e.printStackTrace();
            modifyPwdInfo = null;
        }
        return modifyPwdInfo;
    }

    /**
     * 请求详单列表
     *
     * @param jsonStr
     * @return
     */
    public ArrayList<DetailListInfo> parseDetailListJSON(String jsonStr, int flage) {
        // Null or empty input returns an empty list, while a JSON failure returns null.
        ArrayList<DetailListInfo> detailListInfoList = new ArrayList<DetailListInfo>();
        // This starting list is replaced for every object element before it is used, so it never
        // reaches the result.
        ArrayList<SubDetailInfo> subDetailInfoList = new ArrayList<SubDetailInfo>();
        if (null == jsonStr || "".equals(jsonStr)) {
            return detailListInfoList;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (null == jsonObject) {
                return detailListInfoList;
            }
            // objlist is required; its absence throws and makes the result null.
            JSONArray reObjArray = jsonObject.getJSONArray("objlist");
            if (reObjArray != null && reObjArray.length() > 0) {
                int size = reObjArray.length();
                for (int i = 0; i < size; i++) {
                    JSONObject subJsonObject = reObjArray.optJSONObject(i);
                    if (subJsonObject != null) {
                        DetailListInfo detailListInfo = new DetailListInfo();
                        // A fresh list per element keeps each entry's detail rows apart; reusing
                        // one list would make every entry share all rows seen so far.
                        subDetailInfoList = new ArrayList<SubDetailInfo>();
                        // ProdSpecId is read from every object element, even those later filtered
                        // out, so it is required throughout objlist.
                        String prodSpecId = subJsonObject.getString("ProdSpecId");
                        // prodSpecIdFlag is the last character of ProdSpecId, or the empty string
                        // when ProdSpecId is empty. For "10021" it is "1", for "2003" it is "3",
                        // for "" it stays "".
                        String prodSpecIdFlag = "";
                        if (prodSpecId != null && prodSpecId.length() > 0) {
                            prodSpecIdFlag = prodSpecId.substring(prodSpecId.length() - 1);
                        }
                        // flage picks which elements are kept: 0 keeps ProdSpecId ending in 1, 1
                        // keeps those ending in 3, and any other value keeps those ending in
                        // neither. Elements that do not match are skipped before their other keys
                        // are read, so a missing key there causes no failure.
                        if (flage == 0) {
                            if (prodSpecIdFlag != null && "1".equals(prodSpecIdFlag)) {
                                // For a matching element every terminal key below and the Detil
                                // array are required; one missing key makes the whole result null.
                                String isinactiveUser = subJsonObject.getString("IsinactiveUser");
                                String usertype = subJsonObject.getString("Usertype");
                                String bandAccount = subJsonObject.getString("BandAccount");
                                String cmMac = subJsonObject.getString("CmMac");
                                String subscriberId = subJsonObject.getString("SubscriberId");
                                String tvNumber = subJsonObject.getString("TvNumber");
                                String cardNo = subJsonObject.getString("CardNo");
                                String isClose = subJsonObject.getString("IsClose");
                                String subRelationTypeTitle = subJsonObject.getString("SubRelationTypeTitle");
                                String userGroup = subJsonObject.getString("UserGroup");
                                String customerId = subJsonObject.getString("CustomerId");
                                String stbNo = subJsonObject.getString("StbNo");
                                String kdInType = subJsonObject.getString("KdInType");
                                String subscriberStatusStr = subJsonObject.getString("SubscriberStatusStr");
                                String stbMac = subJsonObject.getString("StbMac");
                                String subscriberStatus = subJsonObject.getString("SubscriberStatus");
                                String bandPass = subJsonObject.getString("BandPass");
                                String aLIASNAME = subJsonObject.getString("ALIASNAME");
                                String yunType = subJsonObject.getString("YunType");
                                String subscriberName = subJsonObject.getString("SubscriberName");
                                String plan = subJsonObject.getString("Plan");
                                detailListInfo.setIsinactiveUser(isinactiveUser);
                                detailListInfo.setUsertype(usertype);
                                detailListInfo.setBandAccount(bandAccount);
                                detailListInfo.setCmMac(cmMac);
                                detailListInfo.setSubscriberId(subscriberId);
                                detailListInfo.setTvNumber(tvNumber);
                                detailListInfo.setCardNo(cardNo);
                                detailListInfo.setIsClose(isClose);
                                detailListInfo.setSubRelationTypeTitle(subRelationTypeTitle);
                                detailListInfo.setProdSpecId(prodSpecId);
                                detailListInfo.setUserGroup(userGroup);
                                detailListInfo.setCustomerId(customerId);
                                detailListInfo.setStbNo(stbNo);
                                detailListInfo.setStbMac(stbMac);
                                detailListInfo.setKdInType(kdInType);
                                detailListInfo.setSubscriberStatusStr(subscriberStatusStr);
                                detailListInfo.setStbMac(stbMac);
                                detailListInfo.setSubscriberStatus(subscriberStatus);
                                detailListInfo.setBandPass(bandPass);
                                detailListInfo.setaLIASNAME(aLIASNAME);
                                detailListInfo.setYunType(yunType);
                                detailListInfo.setSubscriberName(subscriberName);
                                detailListInfo.setPlan(plan);
                                // Detil must exist for a matching element, since getJSONArray
                                // throws otherwise; an empty array gives the entry an empty detail
                                // list rather than none.
                                JSONArray detilJsonArray = subJsonObject.getJSONArray("Detil");
                                if (detilJsonArray != null && detilJsonArray.length() > 0) {
                                    // The detail loop stops one short of the array length, so the
                                    // final Detil row is not read: three rows yield entries from
                                    // indices 0 and 1, and a single row yields none.
                                    int dilSize = detilJsonArray.length() - 1;
                                    for (int y = 0; y < dilSize; y++) {
                                        JSONObject detilJsonObject = detilJsonArray.optJSONObject(y);
                                        if (detilJsonObject != null) {
                                            SubDetailInfo subDetailInfo = new SubDetailInfo();
                                            String sTARTDATE = detilJsonObject.getString("STARTDATE");
                                            String fILMNAME = detilJsonObject.getString("FILMNAME");
                                            String stbNo1 = detilJsonObject.getString("STBNO");
                                            String aMOUNT = detilJsonObject.getString("AMOUNT");
                                            String dURATION = detilJsonObject.getString("DURATION");
                                            String eNDDATE = detilJsonObject.getString("ENDDATE");
                                            subDetailInfo.setsTARTDATE(sTARTDATE);
                                            subDetailInfo.setfILMNAME(fILMNAME);
                                            subDetailInfo.setsTBNO(stbNo1);
                                            subDetailInfo.setaMOUNT(aMOUNT);
                                            subDetailInfo.setdURATION(dURATION);
                                            subDetailInfo.seteNDDATE(eNDDATE);
                                            subDetailInfoList.add(subDetailInfo);
                                        }
                                    }
                                }
                                // The entry is added only inside the matching branch, so the
                                // result holds matching elements in their original objlist order.
                                detailListInfo.setSubDetailInfoList(subDetailInfoList);
                                detailListInfoList.add(detailListInfo);
                            }
                        } else if (1 == flage) {
                            // Keeps elements whose ProdSpecId ends in 3; field reading, the Detil
                            // rows and the one-short loop are the same as in the branch for 0.
                            if (prodSpecIdFlag != null && "3".equals(prodSpecIdFlag)) {
                                String isinactiveUser = subJsonObject.getString("IsinactiveUser");
                                String usertype = subJsonObject.getString("Usertype");
                                String bandAccount = subJsonObject.getString("BandAccount");
                                String cmMac = subJsonObject.getString("CmMac");
                                String subscriberId = subJsonObject.getString("SubscriberId");
                                String tvNumber = subJsonObject.getString("TvNumber");
                                String cardNo = subJsonObject.getString("CardNo");
                                String isClose = subJsonObject.getString("IsClose");
                                String subRelationTypeTitle = subJsonObject.getString("SubRelationTypeTitle");
                                String userGroup = subJsonObject.getString("UserGroup");
                                String customerId = subJsonObject.getString("CustomerId");
                                String stbNo = subJsonObject.getString("StbNo");
                                String kdInType = subJsonObject.getString("KdInType");
                                String subscriberStatusStr = subJsonObject.getString("SubscriberStatusStr");
                                String stbMac = subJsonObject.getString("StbMac");
                                String subscriberStatus = subJsonObject.getString("SubscriberStatus");
                                String bandPass = subJsonObject.getString("BandPass");
                                String aLIASNAME = subJsonObject.getString("ALIASNAME");
                                String yunType = subJsonObject.getString("YunType");
                                String subscriberName = subJsonObject.getString("SubscriberName");
                                String plan = subJsonObject.getString("Plan");
                                detailListInfo.setIsinactiveUser(isinactiveUser);
                                detailListInfo.setUsertype(usertype);
                                detailListInfo.setBandAccount(bandAccount);
                                detailListInfo.setCmMac(cmMac);
                                detailListInfo.setSubscriberId(subscriberId);
                                detailListInfo.setTvNumber(tvNumber);
                                detailListInfo.setCardNo(cardNo);
                                detailListInfo.setIsClose(isClose);
                                detailListInfo.setSubRelationTypeTitle(subRelationTypeTitle);
                                detailListInfo.setProdSpecId(prodSpecId);
                                detailListInfo.setUserGroup(userGroup);
                                detailListInfo.setCustomerId(customerId);
                                detailListInfo.setStbNo(stbNo);
                                detailListInfo.setStbMac(stbMac);
                                detailListInfo.setKdInType(kdInType);
                                detailListInfo.setSubscriberStatusStr(subscriberStatusStr);
                                detailListInfo.setStbMac(stbMac);
                                detailListInfo.setSubscriberStatus(subscriberStatus);
                                detailListInfo.setBandPass(bandPass);
                                detailListInfo.setaLIASNAME(aLIASNAME);
                                detailListInfo.setYunType(yunType);
                                detailListInfo.setSubscriberName(subscriberName);
                                detailListInfo.setPlan(plan);
                                JSONArray detilJsonArray = subJsonObject.getJSONArray("Detil");
                                if (detilJsonArray != null && detilJsonArray.length() > 0) {
                                    // Same one-short bound as the other branches: with four Detil
                                    // rows, indices 0 to 2 are read.
                                    int dilSize = detilJsonArray.length() - 1;
                                    for (int y = 0; y < dilSize; y++) {
                                        JSONObject detilJsonObject = detilJsonArray.optJSONObject(y);
                                        if (detilJsonObject != null) {
                                            SubDetailInfo subDetailInfo = new SubDetailInfo();
                                            String sTARTDATE = detilJsonObject.getString("STARTDATE");
                                            String fILMNAME = detilJsonObject.getString("FILMNAME");
                                            String stbNo1 = detilJsonObject.getString("STBNO");
                                            String aMOUNT = detilJsonObject.getString("AMOUNT");
                                            String dURATION = detilJsonObject.getString("DURATION");
                                            String eNDDATE = detilJsonObject.getString("ENDDATE");
                                            subDetailInfo.setsTARTDATE(sTARTDATE);
                                            subDetailInfo.setfILMNAME(fILMNAME);
                                            subDetailInfo.setsTBNO(stbNo1);
                                            subDetailInfo.setaMOUNT(aMOUNT);
                                            subDetailInfo.setdURATION(dURATION);
                                            subDetailInfo.seteNDDATE(eNDDATE);
                                            subDetailInfoList.add(subDetailInfo);
                                        }
                                    }
                                }
                                detailListInfo.setSubDetailInfoList(subDetailInfoList);
                                detailListInfoList.add(detailListInfo);
                            }
                        } else {
                            // Kept when the last character is neither 3 nor 1. For "1002" the flag
                            // "2" qualifies, and so does an empty ProdSpecId, whose flag is the
                            // empty string.
                            if (prodSpecIdFlag != null && ("3".equals(prodSpecIdFlag) == false) &&
                                    ("1".equals(prodSpecIdFlag) == false)) {
                                String isinactiveUser = subJsonObject.getString("IsinactiveUser");
                                String usertype = subJsonObject.getString("Usertype");
                                String bandAccount = subJsonObject.getString("BandAccount");
                                String cmMac = subJsonObject.getString("CmMac");
                                String subscriberId = subJsonObject.getString("SubscriberId");
                                String tvNumber = subJsonObject.getString("TvNumber");
                                String cardNo = subJsonObject.getString("CardNo");
                                String isClose = subJsonObject.getString("IsClose");
                                String subRelationTypeTitle = subJsonObject.getString("SubRelationTypeTitle");
                                String userGroup = subJsonObject.getString("UserGroup");
                                String customerId = subJsonObject.getString("CustomerId");
                                String stbNo = subJsonObject.getString("StbNo");
                                String kdInType = subJsonObject.getString("KdInType");
                                String subscriberStatusStr = subJsonObject.getString("SubscriberStatusStr");
                                String stbMac = subJsonObject.getString("StbMac");
                                String subscriberStatus = subJsonObject.getString("SubscriberStatus");
                                String bandPass = subJsonObject.getString("BandPass");
                                String aLIASNAME = subJsonObject.getString("ALIASNAME");
                                String yunType = subJsonObject.getString("YunType");
                                String subscriberName = subJsonObject.getString("SubscriberName");
                                String plan = subJsonObject.getString("Plan");
                                detailListInfo.setIsinactiveUser(isinactiveUser);
                                detailListInfo.setUsertype(usertype);
                                detailListInfo.setBandAccount(bandAccount);
                                detailListInfo.setCmMac(cmMac);
                                detailListInfo.setSubscriberId(subscriberId);
                                detailListInfo.setTvNumber(tvNumber);
                                detailListInfo.setCardNo(cardNo);
                                detailListInfo.setIsClose(isClose);
                                detailListInfo.setSubRelationTypeTitle(subRelationTypeTitle);
                                detailListInfo.setProdSpecId(prodSpecId);
                                detailListInfo.setUserGroup(userGroup);
                                detailListInfo.setCustomerId(customerId);
                                detailListInfo.setStbNo(stbNo);
                                detailListInfo.setStbMac(stbMac);
                                detailListInfo.setKdInType(kdInType);
                                detailListInfo.setSubscriberStatusStr(subscriberStatusStr);
                                detailListInfo.setStbMac(stbMac);
                                detailListInfo.setSubscriberStatus(subscriberStatus);
                                detailListInfo.setBandPass(bandPass);
                                detailListInfo.setaLIASNAME(aLIASNAME);
                                detailListInfo.setYunType(yunType);
                                detailListInfo.setSubscriberName(subscriberName);
                                detailListInfo.setPlan(plan);
                                JSONArray detilJsonArray = subJsonObject.getJSONArray("Detil");
                                if (detilJsonArray != null && detilJsonArray.length() > 0) {
                                    // Same one-short bound here, so the last row of Detil is left
                                    // out for this branch as well.
                                    int dilSize = detilJsonArray.length() - 1;
                                    for (int y = 0; y < dilSize; y++) {
                                        JSONObject detilJsonObject = detilJsonArray.optJSONObject(y);
                                        if (detilJsonObject != null) {
                                            SubDetailInfo subDetailInfo = new SubDetailInfo();
                                            String sTARTDATE = detilJsonObject.getString("STARTDATE");
                                            String fILMNAME = detilJsonObject.getString("FILMNAME");
                                            String stbNo1 = detilJsonObject.getString("STBNO");
                                            String aMOUNT = detilJsonObject.getString("AMOUNT");
                                            String dURATION = detilJsonObject.getString("DURATION");
                                            String eNDDATE = detilJsonObject.getString("ENDDATE");
                                            subDetailInfo.setsTARTDATE(sTARTDATE);
                                            subDetailInfo.setfILMNAME(fILMNAME);
                                            subDetailInfo.setsTBNO(stbNo1);
                                            subDetailInfo.setaMOUNT(aMOUNT);
                                            subDetailInfo.setdURATION(dURATION);
                                            subDetailInfo.seteNDDATE(eNDDATE);
                                            subDetailInfoList.add(subDetailInfo);
                                        }
                                    }
                                }
                                detailListInfo.setSubDetailInfoList(subDetailInfoList);
                                detailListInfoList.add(detailListInfo);
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            detailListInfoList = null;
        }
        // With flage 0 and three elements whose ProdSpecId end in 1, 3 and 1, the list holds two
        // entries, the first and third.
        return detailListInfoList;
    }

    /**
     * 业务详情界面
     *
     * @param jsonStr
     * @return
     */
    public HashMap<String, ArrayList<MyBusinessInfo>> parseMyBusinessJSON(String jsonStr, HashMap<String, ArrayList<TerminalsInfo>> terMap) {
        // The map starts empty and gains the keys stb, wlan and other only when at least one
        // record of that kind is added, so callers must expect any of the three to be absent.
        HashMap<String, ArrayList<MyBusinessInfo>> myBusinessMap = new HashMap<String, ArrayList<MyBusinessInfo>>();
        // One list per category is shared across all terminals of that category, collecting every
        // matching record in terminal order, then array order.
        ArrayList<MyBusinessInfo> stbList = new ArrayList<MyBusinessInfo>();
        ArrayList<MyBusinessInfo> wlanList = new ArrayList<MyBusinessInfo>();
        ArrayList<MyBusinessInfo> otherList = new ArrayList<MyBusinessInfo>();
        // Null or empty input returns the empty map, while a JSON failure returns null.
        if (null == jsonStr || "".equals(jsonStr)) {
            return myBusinessMap;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (null == jsonObject) {
                return myBusinessMap;
            }

            // obj is required; when it is an empty object the whole lookup is skipped and the
            // empty map is returned.
            JSONObject subJsonObject = jsonObject.getJSONObject("obj");
            if (subJsonObject != null && subJsonObject.length() > 0) {
                //机顶盒
                ArrayList<TerminalsInfo> stbTerList = terMap.get("stb");
                if (stbTerList != null && stbTerList.size() > 0) {
                    for (TerminalsInfo stbTer : stbTerList) {
                        if (stbTer != null) {
                            // A terminal's SubscriberId is the key of its record array in obj.
                            // Listing the same subscriber twice in terMap adds its records twice.
                            String key = stbTer.getSubscriberId();
                            stbTer.getStbNo();
                            // isNull is true when the key is absent or holds JSON null, so a
                            // terminal without records is skipped rather than failing the parse. A
                            // value that exists but is not an array still makes getJSONArray
                            // throw.
                            if (subJsonObject.isNull(key) == false) {
                                JSONArray stbJsonArray = subJsonObject.getJSONArray(key);
                                if (stbJsonArray != null && stbJsonArray.length() > 0) {
                                    int stbSize = stbJsonArray.length();
                                    for (int i = 0; i < stbSize; i++) {
                                        JSONObject stbJsonObject = stbJsonArray.optJSONObject(i);
                                        // Empty objects inside the array are skipped as well as
                                        // non-object elements.
                                        if (stbJsonObject != null && stbJsonObject.length() > 0) {
                                            MyBusinessInfo myBusinessInfo = new MyBusinessInfo();
                                            // All record keys except leftTime and EXPIREDAYS are
                                            // required; one record lacking any of them discards
                                            // the whole map, every category included.
                                            String sUBSTATUSSTR = stbJsonObject.getString("SUBSTATUSSTR");
                                            String sUBSTATUS = stbJsonObject.getString("SUBSTATUS");
                                            String pRODTYPE = stbJsonObject.getString("PRODTYPE");
                                            String cUSTOMERID = stbJsonObject.getString("CUSTOMERID");
                                            String pRODUCTNAME = stbJsonObject.getString("PRODUCTNAME");
                                            String sUBSCRIBERTYPE = stbJsonObject.getString("SUBSCRIBERTYPE");
                                            String bUSIEXPIREDATE = stbJsonObject.getString("BUSIEXPIREDATE");
                                            String bUSIVALIDDATE = stbJsonObject.getString("BUSIVALIDDATE");
                                            String cARDNO = stbJsonObject.getString("CARDNO");
                                            String cUSTOMERCODE = stbJsonObject.getString("CUSTOMERCODE");
                                            String pRODATTR = stbJsonObject.getString("PRODATTR");
                                            String sUBRELATIONTYPETITLE = stbJsonObject.getString("SUBRELATIONTYPETITLE");
                                            // CUSTOMERNMAE is read with exactly this spelling, so
                                            // the server's key has to match it character for
                                            // character.
                                            String cUSTOMERNMAE = stbJsonObject.getString("CUSTOMERNMAE");
                                            String rOOMSTATE = stbJsonObject.getString("ROOMSTATE");
                                            String sERVID = stbJsonObject.getString("SERVID");
                                            String lASTDAY = stbJsonObject.getString("LASTDAY");
                                            String oFFERID = stbJsonObject.getString("OFFERID");
                                            String pRODUCTORGID = stbJsonObject.getString("PRODUCTORGID");
                                            String sUBSCRIBERID = stbJsonObject.getString("SUBSCRIBERID");
                                            // leftTime and EXPIREDAYS are optional; they stay null
                                            // when absent or JSON null, so the entity can hold
                                            // null for these two fields only.
                                            String leftTime = null;
                                            if (stbJsonObject.isNull("leftTime") == false) {
                                                leftTime = stbJsonObject.getString("leftTime");
                                            }
                                            String expiredays = null;
                                            if (stbJsonObject.isNull("EXPIREDAYS") == false) {
                                                expiredays = stbJsonObject.getString("EXPIREDAYS");
                                            }

                                            String rOOMPRODUCTNAME = stbJsonObject.getString("ROOMPRODUCTNAME");
                                            String pRODUCTID = stbJsonObject.getString("PRODUCTID");
                                            String rOOMSALESRETURN = stbJsonObject.getString("ROOMSALESRETURN");
                                            String cHANNEL = stbJsonObject.getString("CHANNEL");
                                            String sUBSCRIBERNAME = stbJsonObject.getString("SUBSCRIBERNAME");
                                            String sUBSCRIBERNUMBER = stbJsonObject.getString("SUBSCRIBERNUMBER");
                                            myBusinessInfo.setsUBSTATUSSTR(sUBSTATUSSTR);
                                            myBusinessInfo.setsUBSTATUS(sUBSTATUS);
                                            myBusinessInfo.setpRODTYPE(pRODTYPE);
                                            myBusinessInfo.setcUSTOMERID(cUSTOMERID);
                                            myBusinessInfo.setpRODUCTNAME(pRODUCTNAME);
                                            myBusinessInfo.setsUBSCRIBERTYPE(sUBSCRIBERTYPE);
                                            myBusinessInfo.setbUSIEXPIREDATE(bUSIEXPIREDATE);
                                            myBusinessInfo.setbUSIVALIDDATE(bUSIVALIDDATE);
                                            myBusinessInfo.setcARDNO(cARDNO);
                                            myBusinessInfo.setLeftTime(leftTime);
                                            myBusinessInfo.setExpiredays(expiredays);
                                            myBusinessInfo.setcUSTOMERCODE(cUSTOMERCODE);
                                            myBusinessInfo.setpRODATTR(pRODATTR);
                                            myBusinessInfo.setsUBRELATIONTYPETITLE(sUBRELATIONTYPETITLE);
                                            myBusinessInfo.setcUSTOMERNMAE(cUSTOMERNMAE);
                                            myBusinessInfo.setrOOMSTATE(rOOMSTATE);
                                            myBusinessInfo.setsERVID(sERVID);
                                            myBusinessInfo.setlASTDAY(lASTDAY);
                                            myBusinessInfo.setoFFERID(oFFERID);
                                            myBusinessInfo.setpRODUCTORGID(pRODUCTORGID);
                                            myBusinessInfo.setsUBSCRIBERID(sUBSCRIBERID);
                                            myBusinessInfo.setrOOMPRODUCTNAME(rOOMPRODUCTNAME);
                                            myBusinessInfo.setpRODUCTID(pRODUCTID);
                                            myBusinessInfo.setrOOMSALESRETURN(rOOMSALESRETURN);
                                            myBusinessInfo.setcHANNEL(cHANNEL);
                                            myBusinessInfo.setsUBSCRIBERNAME(sUBSCRIBERNAME);
                                            myBusinessInfo.setsUBSCRIBERNUMBER(sUBSCRIBERNUMBER);
                                            stbList.add(myBusinessInfo);
                                            // The list is put on every add; since it is the same
                                            // list object each time, the map ends with a single
                                            // stb entry whatever the record count.
                                            myBusinessMap.put("stb", stbList);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                //wlan
                ArrayList<TerminalsInfo> wlanTerList = terMap.get("wlan");
                if (wlanTerList != null && wlanTerList.size() > 0) {
                    for (TerminalsInfo wlanTer : wlanTerList) {
                        if (wlanTer != null) {
                            // As with stb, the subscriber id is the lookup key, and absent or null
                            // keys in obj are skipped.
                            String key = wlanTer.getSubscriberId();
                            if (subJsonObject.isNull(key) == false) {
                                JSONArray wlanJsonArray = subJsonObject.getJSONArray(key);
                                if (wlanJsonArray != null && wlanJsonArray.length() > 0) {
                                    int wlanSize = wlanJsonArray.length();
                                    for (int i = 0; i < wlanSize; i++) {
                                        JSONObject wlanJsonObject = wlanJsonArray.optJSONObject(i);
                                        if (wlanJsonObject != null && wlanJsonObject.length() > 0) {
                                            MyBusinessInfo myBusinessInfo = new MyBusinessInfo();
                                            String sUBSTATUSSTR = wlanJsonObject.getString("SUBSTATUSSTR");
                                            String sUBSTATUS = wlanJsonObject.getString("SUBSTATUS");
                                            String pRODTYPE = wlanJsonObject.getString("PRODTYPE");
                                            String cUSTOMERID = wlanJsonObject.getString("CUSTOMERID");
                                            String pRODUCTNAME = wlanJsonObject.getString("PRODUCTNAME");
                                            String sUBSCRIBERTYPE = wlanJsonObject.getString("SUBSCRIBERTYPE");
                                            String bUSIEXPIREDATE = wlanJsonObject.getString("BUSIEXPIREDATE");
                                            String bUSIVALIDDATE = wlanJsonObject.getString("BUSIVALIDDATE");
                                            String cARDNO = wlanJsonObject.getString("CARDNO");
                                            String cUSTOMERCODE = wlanJsonObject.getString("CUSTOMERCODE");
                                            String pRODATTR = wlanJsonObject.getString("PRODATTR");
                                            String sUBRELATIONTYPETITLE = wlanJsonObject.getString("SUBRELATIONTYPETITLE");
                                            String cUSTOMERNMAE = wlanJsonObject.getString("CUSTOMERNMAE");
                                            String rOOMSTATE = wlanJsonObject.getString("ROOMSTATE");
                                            String sERVID = wlanJsonObject.getString("SERVID");
                                            String lASTDAY = wlanJsonObject.getString("LASTDAY");
                                            String oFFERID = wlanJsonObject.getString("OFFERID");
                                            String pRODUCTORGID = wlanJsonObject.getString("PRODUCTORGID");
                                            String sUBSCRIBERID = wlanJsonObject.getString("SUBSCRIBERID");
                                            String leftTime = null;
                                            if (wlanJsonObject.isNull("leftTime") == false) {
                                                leftTime = wlanJsonObject.getString("leftTime");
                                            }
                                            String expiredays = null;
                                            if (wlanJsonObject.isNull("EXPIREDAYS") == false) {
                                                expiredays = wlanJsonObject.getString("EXPIREDAYS");
                                            }

                                            String rOOMPRODUCTNAME = wlanJsonObject.getString("ROOMPRODUCTNAME");
                                            String pRODUCTID = wlanJsonObject.getString("PRODUCTID");
                                            String rOOMSALESRETURN = wlanJsonObject.getString("ROOMSALESRETURN");
                                            String cHANNEL = wlanJsonObject.getString("CHANNEL");
                                            String sUBSCRIBERNAME = wlanJsonObject.getString("SUBSCRIBERNAME");
                                            String sUBSCRIBERNUMBER = wlanJsonObject.getString("SUBSCRIBERNUMBER");
                                            myBusinessInfo.setsUBSTATUSSTR(sUBSTATUSSTR);
                                            myBusinessInfo.setsUBSTATUS(sUBSTATUS);
                                            myBusinessInfo.setpRODTYPE(pRODTYPE);
                                            myBusinessInfo.setcUSTOMERID(cUSTOMERID);
                                            myBusinessInfo.setpRODUCTNAME(pRODUCTNAME);
                                            myBusinessInfo.setsUBSCRIBERTYPE(sUBSCRIBERTYPE);
                                            myBusinessInfo.setbUSIEXPIREDATE(bUSIEXPIREDATE);
                                            myBusinessInfo.setbUSIVALIDDATE(bUSIVALIDDATE);
                                            myBusinessInfo.setcARDNO(cARDNO);
                                            myBusinessInfo.setLeftTime(leftTime);
                                            myBusinessInfo.setExpiredays(expiredays);
                                            myBusinessInfo.setcUSTOMERCODE(cUSTOMERCODE);
                                            myBusinessInfo.setpRODATTR(pRODATTR);
                                            myBusinessInfo.setsUBRELATIONTYPETITLE(sUBRELATIONTYPETITLE);
                                            myBusinessInfo.setcUSTOMERNMAE(cUSTOMERNMAE);
                                            myBusinessInfo.setrOOMSTATE(rOOMSTATE);
                                            myBusinessInfo.setsERVID(sERVID);
                                            myBusinessInfo.setlASTDAY(lASTDAY);
                                            myBusinessInfo.setoFFERID(oFFERID);
                                            myBusinessInfo.setpRODUCTORGID(pRODUCTORGID);
                                            myBusinessInfo.setsUBSCRIBERID(sUBSCRIBERID);
                                            myBusinessInfo.setrOOMPRODUCTNAME(rOOMPRODUCTNAME);
                                            myBusinessInfo.setpRODUCTID(pRODUCTID);
                                            myBusinessInfo.setrOOMSALESRETURN(rOOMSALESRETURN);
                                            myBusinessInfo.setcHANNEL(cHANNEL);
                                            myBusinessInfo.setsUBSCRIBERNAME(sUBSCRIBERNAME);
                                            myBusinessInfo.setsUBSCRIBERNUMBER(sUBSCRIBERNUMBER);
                                            wlanList.add(myBusinessInfo);
                                            // Putting the shared list again only confirms the wlan
                                            // key; the map never holds more than one list per
                                            // category.
                                            myBusinessMap.put("wlan", wlanList);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                //other
                ArrayList<TerminalsInfo> otherTerList = terMap.get("other");
                if (otherTerList != null && otherTerList.size() > 0) {
                    for (TerminalsInfo otherTer : otherTerList) {
                        if (otherTer != null) {
                            // The subscriber id again selects the record array; a subscriber that
                            // appears under two categories has its records added to both lists.
                            String key = otherTer.getSubscriberId();
                            if (subJsonObject.isNull(key) == false) {
                                JSONArray otherJsonArray = subJsonObject.getJSONArray(key);
                                if (otherJsonArray != null && otherJsonArray.length() > 0) {
                                    int otherSize = otherJsonArray.length();
                                    for (int i = 0; i < otherSize; i++) {
                                        JSONObject otherJsonObject = otherJsonArray.optJSONObject(i);
                                        if (otherJsonObject != null && otherJsonObject.length() > 0) {
                                            MyBusinessInfo myBusinessInfo = new MyBusinessInfo();
                                            String sUBSTATUSSTR = otherJsonObject.getString("SUBSTATUSSTR");
                                            String sUBSTATUS = otherJsonObject.getString("SUBSTATUS");
                                            String pRODTYPE = otherJsonObject.getString("PRODTYPE");
                                            String cUSTOMERID = otherJsonObject.getString("CUSTOMERID");
                                            String pRODUCTNAME = otherJsonObject.getString("PRODUCTNAME");
                                            String sUBSCRIBERTYPE = otherJsonObject.getString("SUBSCRIBERTYPE");
                                            String bUSIEXPIREDATE = otherJsonObject.getString("BUSIEXPIREDATE");
                                            String bUSIVALIDDATE = otherJsonObject.getString("BUSIVALIDDATE");
                                            String cARDNO = otherJsonObject.getString("CARDNO");
                                            String cUSTOMERCODE = otherJsonObject.getString("CUSTOMERCODE");
                                            String pRODATTR = otherJsonObject.getString("PRODATTR");
                                            String sUBRELATIONTYPETITLE = otherJsonObject.getString("SUBRELATIONTYPETITLE");
                                            String cUSTOMERNMAE = otherJsonObject.getString("CUSTOMERNMAE");
                                            String rOOMSTATE = otherJsonObject.getString("ROOMSTATE");
                                            String sERVID = otherJsonObject.getString("SERVID");
                                            String lASTDAY = otherJsonObject.getString("LASTDAY");
                                            String oFFERID = otherJsonObject.getString("OFFERID");
                                            String pRODUCTORGID = otherJsonObject.getString("PRODUCTORGID");
                                            String sUBSCRIBERID = otherJsonObject.getString("SUBSCRIBERID");
                                            String leftTime = null;
                                            if (otherJsonObject.isNull("leftTime") == false) {
                                                leftTime = otherJsonObject.getString("leftTime");
                                            }
                                            String expiredays = null;
                                            if (otherJsonObject.isNull("EXPIREDAYS") == false) {
                                                expiredays = otherJsonObject.getString("EXPIREDAYS");
                                            }

                                            String rOOMPRODUCTNAME = otherJsonObject.getString("ROOMPRODUCTNAME");
                                            String pRODUCTID = otherJsonObject.getString("PRODUCTID");
                                            String rOOMSALESRETURN = otherJsonObject.getString("ROOMSALESRETURN");
                                            String cHANNEL = otherJsonObject.getString("CHANNEL");
                                            String sUBSCRIBERNAME = otherJsonObject.getString("SUBSCRIBERNAME");
                                            String sUBSCRIBERNUMBER = otherJsonObject.getString("SUBSCRIBERNUMBER");
                                            myBusinessInfo.setsUBSTATUSSTR(sUBSTATUSSTR);
                                            myBusinessInfo.setsUBSTATUS(sUBSTATUS);
                                            myBusinessInfo.setpRODTYPE(pRODTYPE);
                                            myBusinessInfo.setcUSTOMERID(cUSTOMERID);
                                            myBusinessInfo.setpRODUCTNAME(pRODUCTNAME);
                                            myBusinessInfo.setsUBSCRIBERTYPE(sUBSCRIBERTYPE);
                                            myBusinessInfo.setbUSIEXPIREDATE(bUSIEXPIREDATE);
                                            myBusinessInfo.setbUSIVALIDDATE(bUSIVALIDDATE);
                                            myBusinessInfo.setcARDNO(cARDNO);
                                            myBusinessInfo.setLeftTime(leftTime);
                                            myBusinessInfo.setExpiredays(expiredays);
                                            myBusinessInfo.setcUSTOMERCODE(cUSTOMERCODE);
                                            myBusinessInfo.setpRODATTR(pRODATTR);
                                            myBusinessInfo.setsUBRELATIONTYPETITLE(sUBRELATIONTYPETITLE);
                                            myBusinessInfo.setcUSTOMERNMAE(cUSTOMERNMAE);
                                            myBusinessInfo.setrOOMSTATE(rOOMSTATE);
                                            myBusinessInfo.setsERVID(sERVID);
                                            myBusinessInfo.setlASTDAY(lASTDAY);
                                            myBusinessInfo.setoFFERID(oFFERID);
                                            myBusinessInfo.setpRODUCTORGID(pRODUCTORGID);
                                            myBusinessInfo.setsUBSCRIBERID(sUBSCRIBERID);
                                            myBusinessInfo.setrOOMPRODUCTNAME(rOOMPRODUCTNAME);
                                            myBusinessInfo.setpRODUCTID(pRODUCTID);
                                            myBusinessInfo.setrOOMSALESRETURN(rOOMSALESRETURN);
                                            myBusinessInfo.setcHANNEL(cHANNEL);
                                            myBusinessInfo.setsUBSCRIBERNAME(sUBSCRIBERNAME);
                                            myBusinessInfo.setsUBSCRIBERNUMBER(sUBSCRIBERNUMBER);
                                            otherList.add(myBusinessInfo);
                                            // Same shared-list put as the other categories; the
                                            // key appears only after the first other record is
                                            // added.
                                            myBusinessMap.put("other", otherList);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

        } catch (JSONException e) {
            // A failure in any category discards the whole map, including categories already
            // filled, so callers see null rather than partial results.
            e.printStackTrace();
            myBusinessMap = null;
        }
        return myBusinessMap;
    }

    /**
     * Reads code, msg and obj at the top level into an OrderInfo; null comes back for null or
     * empty input, malformed text or any missing key.
     */
    public OrderInfo parseOrderJSON(String jsonStr) {
        OrderInfo orderInfo = null;
        if (null == jsonStr || "".equals(jsonStr)) {
            return orderInfo;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (null == jsonObject) {
                return orderInfo;
            }
            orderInfo = new OrderInfo();
            // obj is taken with getString rather than getJSONObject, so the entity holds it as a
            // string and its contents are not parsed here.
            String obj = jsonObject.getString("obj");
            String code = jsonObject.getString("code");
            String msg = jsonObject.getString("msg");
            orderInfo.setObj(obj);
            orderInfo.setCode(code);
            orderInfo.setMsg(msg);
        } catch (JSONException e) {
            e.printStackTrace();
            orderInfo = null;
        }
        return orderInfo;
    }

    /**
     * 请求全部账单信息
     *
     * @param jsonStr
     * @return
     */
    public AllBillInfo parseAllBillJSON(String jsonStr) {
        // Returns null for null or empty input or any failure; otherwise an AllBillInfo with code,
        // msg and the bill fields from obj.
        AllBillInfo allBillInfo = null;
        if (null == jsonStr || "".equals(jsonStr)) {
            return allBillInfo;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (null == jsonObject) {
                return allBillInfo;
            }
            allBillInfo = new AllBillInfo();
            String code = jsonObject.getString("code");
            String msg = jsonObject.getString("msg");
            allBillInfo.setCode(code);
            allBillInfo.setMsg(msg);
            // obj is required; its absence throws and the result becomes null even though code and
            // msg were read.
            JSONObject subJsonObject = jsonObject.getJSONObject("obj");
            if (subJsonObject != null) {
                // All twenty-two bill keys are required and kept as text; charges are not
                // converted to numbers, so any totals must be computed by the caller.
                String thisCharge = subJsonObject.getString("thisCharge");
                String prepayCharge = subJsonObject.getString("prepayCharge");
                String totalCharge = subJsonObject.getString("totalCharge");
                String adjustmentCharge = subJsonObject.getString("adjustmentCharge");
                String freeCharge = subJsonObject.getString("freeCharge");
                String tvAccOnSerTotalCharge = subJsonObject.getString("tvAccOnSerTotalCharge");
                String yunAccTotalCharge = subJsonObject.getString("yunAccTotalCharge");
                String ffAccCharge = subJsonObject.getString("ffAccCharge");
                String tvAcc = subJsonObject.getString("tvAcc");
                String accountName = subJsonObject.getString("accountName");
                String hdAccCharge = subJsonObject.getString("hdAccCharge");
                String customerId = subJsonObject.getString("customerId");
                String billCycle = subJsonObject.getString("billCycle");
                String sphdCharge = subJsonObject.getString("sphdCharge");
                String unpaymentCharge = subJsonObject.getString("unpaymentCharge");
                String customerCode = subJsonObject.getString("customerCode");
                String kdCharge = subJsonObject.getString("kdCharge");
                String corpOrgId = subJsonObject.getString("corpOrgId");
                String tvBase = subJsonObject.getString("tvBase");
                String tvDTVBaseCharge = subJsonObject.getString("tvDTVBaseCharge");
                String tvBaseCharge = subJsonObject.getString("tvBaseCharge");
                // acountId is spelled with one c; the key in the reply must match that spelling
                // exactly.
                String acountId = subJsonObject.getString("acountId");
                allBillInfo.setThisCharge(thisCharge);
                allBillInfo.setPrepayCharge(prepayCharge);
                allBillInfo.setTotalCharge(totalCharge);
                allBillInfo.setAdjustmentCharge(adjustmentCharge);
                allBillInfo.setFreeCharge(freeCharge);
                allBillInfo.setTvAccOnSerTotalCharge(tvAccOnSerTotalCharge);
                allBillInfo.setYunAccTotalCharge(yunAccTotalCharge);
                allBillInfo.setFfAccCharge(ffAccCharge);
                allBillInfo.setTvAcc(tvAcc);
                allBillInfo.setAccountName(accountName);
                allBillInfo.setHdAccCharge(hdAccCharge);
                allBillInfo.setCustomerId(customerId);
                allBillInfo.setBillCycle(billCycle);
                allBillInfo.setSphdCharge(sphdCharge);
                allBillInfo.setUnpaymentCharge(unpaymentCharge);
                allBillInfo.setCustomerCode(customerCode);
                allBillInfo.setKdCharge(kdCharge);
                allBillInfo.setCorpOrgId(corpOrgId);
                allBillInfo.setTvBase(tvBase);
                allBillInfo.setTvDTVBaseCharge(tvDTVBaseCharge);
                allBillInfo.setTvBaseCharge(tvBaseCharge);
                allBillInfo.setAcountId(acountId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            allBillInfo = null;
        }
        return allBillInfo;
    }

    /**
     * 请求详账单信息
     *
     * @param jsonStr
     * @return
     */
    public BillDetailFatherInfo parseBillDetailJSON(String jsonStr) {
        // Returns null for null or empty input or any failure; otherwise a BillDetailFatherInfo
        // with code and msg, plus summary fields and nested bill items taken from the first
        // element of objlist.
        BillDetailFatherInfo billDetailFatherInfo = null;
        if (null == jsonStr || "".equals(jsonStr)) {
            return billDetailFatherInfo;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (null == jsonObject) {
                return billDetailFatherInfo;
            }
            billDetailFatherInfo = new BillDetailFatherInfo();
            String code = jsonObject.getString("code");
            String msg = jsonObject.getString("msg");
            billDetailFatherInfo.setCode(code);
            billDetailFatherInfo.setMsg(msg);
            // objlist is required; getJSONArray throws when it is absent.
            JSONArray objListJsonArray = jsonObject.getJSONArray("objlist");
            if (objListJsonArray != null && objListJsonArray.length() > 0) {
                // Only the first element of objlist is read; further elements are ignored. If the
                // first is not an object or is empty, only code and msg are set.
                JSONObject objJsonObject = objListJsonArray.optJSONObject(0);
                if (objJsonObject != null && objJsonObject.length() > 0) {
                    String customerName = objJsonObject.getString("customerName");
                    String billCycle = objJsonObject.getString("billCycle");
                    String customerCode = objJsonObject.getString("customerCode");
                    // freeChage and thisChange are the exact key spellings here; they are
                    // different keys from freeCharge and thisCharge read by parseAllBillJSON.
                    String freeChage = objJsonObject.getString("freeChage");
                    String thisChange = objJsonObject.getString("thisChange");
                    billDetailFatherInfo.setCustomerName(customerName);
                    billDetailFatherInfo.setBillCycle(billCycle);
                    billDetailFatherInfo.setCustomerCode(customerCode);
                    billDetailFatherInfo.setFreeChage(freeChage);
                    billDetailFatherInfo.setThisChange(thisChange);
                    // BillDetilInfo is required in the first element; when it is empty the block
                    // is skipped and the holder's item list stays unset rather than empty.
                    JSONArray billDetailInfoJSONArray = objJsonObject.getJSONArray("BillDetilInfo");
                    if (billDetailInfoJSONArray != null && billDetailInfoJSONArray.length() > 0) {
                        ArrayList<BillDetilInfo> billDetailInfoList = new ArrayList<BillDetilInfo>();
                        int size = billDetailInfoJSONArray.length();
                        for (int i = 0; i < size; i++) {
                            JSONObject billDetailInfoJSONObject = billDetailInfoJSONArray.optJSONObject(i);
                            // Non-object and empty elements are skipped, so the item list can be
                            // shorter than the JSON array.
                            if (billDetailInfoJSONObject != null && billDetailInfoJSONObject.length() > 0) {
                                BillDetilInfo billDetilInfo = new BillDetilInfo();
                                String price = billDetailInfoJSONObject.getString("price");
                                String stbNO = billDetailInfoJSONObject.getString("stbNO");
                                String accountType = billDetailInfoJSONObject.getString("accountType");
                                String bandAccount = billDetailInfoJSONObject.getString("bandAccount");
                                billDetilInfo.setPrice(price);
                                billDetilInfo.setStbNO(stbNO);
                                billDetilInfo.setAccountType(accountType);
                                billDetilInfo.setBandAccount(bandAccount);
                                // Each item read must carry BillDetilList; a missing one throws
                                // and makes the whole result null.
                                JSONArray BillDetilListArray = billDetailInfoJSONObject.getJSONArray("BillDetilList");

                                if (BillDetilListArray != null && BillDetilListArray.length() > 0) {
                                    ArrayList<BillDetilList> billDetailList = new ArrayList<BillDetilList>();
                                    int detailSize = BillDetilListArray.length();
                                    for (int n = 0; n < detailSize; n++) {
                                        JSONObject billDetailJSON = BillDetilListArray.optJSONObject(n);
                                        // Empty and non-object rows are skipped, as at the item
                                        // level above.
                                        if (billDetailJSON != null && billDetailJSON.length() > 0) {
                                            BillDetilList billDetilList = new BillDetilList();
                                            String bILLCYCLE = billDetailJSON.getString("BILLCYCLE");
                                            String cHARGEITEMNAME = billDetailJSON.getString("CHARGEITEMNAME");
                                            String sERVICEID = billDetailJSON.getString("SERVICEID");
                                            String sUBSCRIBERID = billDetailJSON.getString("SUBSCRIBERID");
                                            String aCOUNTID = billDetailJSON.getString("ACOUNTID");
                                            String sERVICETOTALCHARGE = billDetailJSON.getString("SERVICETOTALCHARGE");
                                            billDetilList.setbILLCYCLE(bILLCYCLE);
                                            billDetilList.setcHARGEITEMNAME(cHARGEITEMNAME);
                                            billDetilList.setsERVICEID(sERVICEID);
                                            billDetilList.setsUBSCRIBERID(sUBSCRIBERID);
                                            billDetilList.setaCOUNTID(aCOUNTID);
                                            billDetilList.setsERVICETOTALCHARGE(sERVICETOTALCHARGE);
                                            billDetailList.add(billDetilList);
                                        }
                                    }
                                    // Attached only when BillDetilList has elements; an empty
                                    // array leaves the item's row list unset while the item itself
                                    // is still added.
                                    billDetilInfo.setBillDetailList(billDetailList);
                                }
                                billDetailInfoList.add(billDetilInfo);
                            }
                        }
                        // Set once every item has been read, so a holder carries either all items
                        // or, after a failure, is null.
                        billDetailFatherInfo.setBillDetailInfoList(billDetailInfoList);
                    }

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            billDetailFatherInfo = null;
        }
        return billDetailFatherInfo;
    }

    /**
     * 充值缴费记录界面
     *
     * @param jsonStr
     * @return
     */
    public RechargeInfo parseRechargeListJSON(String jsonStr) {
        // Returns null for null or empty input or any failure; otherwise a RechargeInfo with code
        // and msg and, when objlist has elements, the payment records.
        RechargeInfo rechargeInfo = null;
        if (null == jsonStr || "".equals(jsonStr)) {
            return rechargeInfo;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (null == jsonObject) {
                return rechargeInfo;
            }
            rechargeInfo = new RechargeInfo();
            String code = jsonObject.getString("code");
            String msg = jsonObject.getString("msg");
            rechargeInfo.setCode(code);
            rechargeInfo.setMsg(msg);
            // objlist is required; an empty array leaves the recharge list unset rather than
            // empty.
            JSONArray reObjArray = jsonObject.getJSONArray("objlist");
            if (reObjArray != null && reObjArray.length() > 0) {
                ArrayList<RechargeInfoList> rechargeList = new ArrayList<RechargeInfoList>();
                int size = reObjArray.length();
                for (int i = 0; i < size; i++) {
                    JSONObject subJsonObject = reObjArray.optJSONObject(i);
                    if (subJsonObject != null) {
                        RechargeInfoList rechargeInfoList = new RechargeInfoList();
                        String paymentType = subJsonObject.getString("PaymentType");
                        String amount = subJsonObject.getString("Amount");
                        // The key flag is lower-case while the other keys here start with a
                        // capital, and all five are required in each object element.
                        String flag = subJsonObject.getString("flag");
                        String payTime = subJsonObject.getString("PayTime");
                        String office = subJsonObject.getString("Office");
                        rechargeInfoList.setPaymentType(paymentType);
                        rechargeInfoList.setAmount(amount);
                        rechargeInfoList.setFlag(flag);
                        rechargeInfoList.setPayTime(payTime);
                        rechargeInfoList.setOffice(office);
                        rechargeList.add(rechargeInfoList);
                    }
                }
                // Attached after the loop; with four elements of which one is not an object, the
                // list holds three records.
                rechargeInfo.setRechargeList(rechargeList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            rechargeInfo = null;
        }
        return rechargeInfo;
    }


    /**
     * 订单查询列表
     *
     * @param jsonStr
     * @return
     */
    public OrderSearchInfo parseOrderSearchJSON(String jsonStr) {
        // The list starts as null and is created only for a non-empty objlist, so a successful
        // parse can return a holder whose order list is null.
        OrderSearchInfo orderSearchInfo = null;
        ArrayList<OrderSearchList> orderSearchList = null;
        if (null == jsonStr || "".equals(jsonStr)) {
            return orderSearchInfo;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (null == jsonObject) {
                return orderSearchInfo;
            }
            orderSearchInfo = new OrderSearchInfo();
            String code = jsonObject.getString("code");
            String msg = jsonObject.getString("msg");
            orderSearchInfo.setCode(code);
            orderSearchInfo.setMsg(msg);
            // objlist is required; getJSONArray throws when it is absent and the whole result
            // becomes null.
            JSONArray reObjArray = jsonObject.getJSONArray("objlist");
            if (reObjArray != null && reObjArray.length() > 0) {
                orderSearchList = new ArrayList<OrderSearchList>();
                int size = reObjArray.length();
                // The loop stops one short of the array length, so the last element is never read:
                // five elements give entries from indices 0 to 3, and a one-element array gives an
                // empty list.
                for (int i = 0; i < size - 1; i++) {
                    JSONObject subJsonObject = reObjArray.optJSONObject(i);
                    if (subJsonObject != null) {
                        OrderSearchList orderSearchListInfo = new OrderSearchList();
                        String pRODUCTNAME = subJsonObject.getString("PRODUCTNAME");
                        String oRDERPRICE = subJsonObject.getString("ORDERPRICE");
                        String oFFERNAME = subJsonObject.getString("OFFERNAME");
                        String oRDERTERMINALID = subJsonObject.getString("ORDERTERMINALID");
                        String oRDERSTATE = subJsonObject.getString("ORDERSTATE");
                        String oRDERPAYSTATE = subJsonObject.getString("ORDERPAYSTATE");
                        String oRDERTYPE = subJsonObject.getString("ORDERTYPE");
                        String oRDEROPSTATE = subJsonObject.getString("ORDEROPSTATE");
                        // All eleven order keys, RN included, are required in each element read.
                        String rn = subJsonObject.getString("RN");
                        String oRDERNO = subJsonObject.getString("ORDERNO");
                        String oRDERTIME = subJsonObject.getString("ORDERTIME");
                        orderSearchListInfo.setpRODUCTNAME(pRODUCTNAME);
                        orderSearchListInfo.setoRDERPRICE(oRDERPRICE);
                        orderSearchListInfo.setoFFERNAME(oFFERNAME);
                        orderSearchListInfo.setoRDERTERMINALID(oRDERTERMINALID);
                        orderSearchListInfo.setoRDERSTATE(oRDERSTATE);
                        orderSearchListInfo.setoRDERPAYSTATE(oRDERPAYSTATE);
                        orderSearchListInfo.setoRDERTYPE(oRDERTYPE);
                        orderSearchListInfo.setoRDEROPSTATE(oRDEROPSTATE);
                        orderSearchListInfo.setrN(rn);
                        orderSearchListInfo.setoRDERNO(oRDERNO);
                        orderSearchListInfo.setoRDERTIME(oRDERTIME);
                        orderSearchList.add(orderSearchListInfo);
                    }
                }
            }
            // Set even when the list is null, which is how an empty objlist reaches the caller.
            orderSearchInfo.setOrderSearchList(orderSearchList);
        } catch (JSONException e) {
            e.printStackTrace();
            orderSearchInfo = null;
        }
        return orderSearchInfo;
    }

    /**
     * 预约查询列表
     *
     * @param jsonStr
     * @return
     */
    public OrderSearchInfo parseYyjlJSON(String jsonStr) {
        // Fills the same OrderSearchInfo type as parseOrderSearchJSON but sets only its Yyjl list,
        // leaving the order list unset, so callers read the list matching the method they called.
        OrderSearchInfo orderSearchInfo = null;
        ArrayList<YyjlList> yyjlList = null;
        if (null == jsonStr || "".equals(jsonStr)) {
            return orderSearchInfo;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (null == jsonObject) {
                return orderSearchInfo;
            }
            orderSearchInfo = new OrderSearchInfo();
            String code = jsonObject.getString("code");
            String msg = jsonObject.getString("msg");
            orderSearchInfo.setCode(code);
            orderSearchInfo.setMsg(msg);
            // objlist is required; an empty array leaves yyjlList null.
            JSONArray reObjArray = jsonObject.getJSONArray("objlist");
            if (reObjArray != null && reObjArray.length() > 0) {
                yyjlList = new ArrayList<YyjlList>();
                int size = reObjArray.length();
                // Same one-short bound as the order search: with three elements only indices 0 and
                // 1 become records.
                for (int i = 0; i < size - 1; i++) {
                    JSONObject subJsonObject = reObjArray.optJSONObject(i);
                    if (subJsonObject != null) {
                        YyjlList yyjlListInfo = new YyjlList();
                        String aPPOINTTYPE = subJsonObject.getString("APPOINTTYPE");
                        String aPPOINTTIME = subJsonObject.getString("APPOINTTIME");
                        String aPPOINTNUMBER = subJsonObject.getString("APPOINTNUMBER");
                        String aPPOINTREMARKCS = subJsonObject.getString("APPOINTREMARKCS");
                        String aPPOINTORDERNO = subJsonObject.getString("APPOINTORDERNO");
                        String aPPOINTSTATUS = subJsonObject.getString("APPOINTSTATUS");
                        String aPPOINTTOTALLEVEL = subJsonObject.getString("APPOINTTOTALLEVEL");
                        String aPPOINTBANDLENGTH = subJsonObject.getString("APPOINTBANDLENGTH");
                        String aPPOINTTERMINALTYPE = subJsonObject.getString("APPOINTTERMINALTYPE");
                        // The row number comes from RN, and all eleven appointment keys must be
                        // present in each element read.
                        String rowNumber = subJsonObject.getString("RN");
                        String aPPOINTTOPUPTYPE = subJsonObject.getString("APPOINTTOPUPTYPE");
                        yyjlListInfo.setaPPOINTTYPE(aPPOINTTYPE);
                        yyjlListInfo.setaPPOINTTIME(aPPOINTTIME);
                        yyjlListInfo.setaPPOINTNUMBER(aPPOINTNUMBER);
                        yyjlListInfo.setaPPOINTREMARKCS(aPPOINTREMARKCS);
                        yyjlListInfo.setaPPOINTORDERNO(aPPOINTORDERNO);
                        yyjlListInfo.setaPPOINTSTATUS(aPPOINTSTATUS);
                        yyjlListInfo.setaPPOINTTOTALLEVEL(aPPOINTTOTALLEVEL);
                        yyjlListInfo.setaPPOINTBANDLENGTH(aPPOINTBANDLENGTH);
                        yyjlListInfo.setaPPOINTTERMINALTYPE(aPPOINTTERMINALTYPE);
                        yyjlListInfo.setrN(rowNumber);
                        yyjlListInfo.setaPPOINTTOPUPTYPE(aPPOINTTOPUPTYPE);
                        yyjlList.add(yyjlListInfo);
                    }
                }
            }
            // Set whether or not the list was created, so the holder may carry a null Yyjl list.
            orderSearchInfo.setYyjlList(yyjlList);
        } catch (JSONException e) {
            e.printStackTrace();
            orderSearchInfo = null;
        }
        return orderSearchInfo;
    }

    /**
     * 故障报修查询列表
     *
     * @param jsonStr
     * @return
     */
    public OrderSearchInfo parseGzbxJSON(String jsonStr) {
        // Also fills OrderSearchInfo, this time only its Gzbx list; code and msg are read the same
        // way as in the other two search parsers.
        OrderSearchInfo orderSearchInfo = null;
        ArrayList<GzbxList> gzbxList = null;
        if (null == jsonStr || "".equals(jsonStr)) {
            return orderSearchInfo;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (null == jsonObject) {
                return orderSearchInfo;
            }
            orderSearchInfo = new OrderSearchInfo();
            String code = jsonObject.getString("code");
            String msg = jsonObject.getString("msg");
            orderSearchInfo.setCode(code);
            orderSearchInfo.setMsg(msg);
            // objlist is required; an empty array leaves gzbxList null.
            JSONArray reObjArray = jsonObject.getJSONArray("objlist");
            if (reObjArray != null && reObjArray.length() > 0) {
                gzbxList = new ArrayList<GzbxList>();
                int size = reObjArray.length();
                // The loop stops one short of the array length here too, so the last element of
                // objlist never becomes a record.
                for (int i = 0; i < size - 1; i++) {
                    JSONObject subJsonObject = reObjArray.optJSONObject(i);
                    if (subJsonObject != null) {
                        GzbxList gzbxListInfo = new GzbxList();
                        String cOMPLAINTFAULTID = subJsonObject.getString("COMPLAINTFAULTID");
                        String cOMPLAINTID = subJsonObject.getString("COMPLAINTID");
                        String cOMPLAINTREMARK = subJsonObject.getString("COMPLAINTREMARK");
                        String cOMPLAINTICCARD = subJsonObject.getString("COMPLAINTICCARD");
                        String cOMPLAINTTYPE = subJsonObject.getString("COMPLAINTTYPE");
                        String cOMPLAINTCARDTYPE = subJsonObject.getString("COMPLAINTCARDTYPE");
                        String cOMPLAINTTERMINAL = subJsonObject.getString("COMPLAINTTERMINAL");
                        // All eleven complaint keys, RN included, must be present; one element
                        // missing any of them makes the whole result null.
                        String rn = subJsonObject.getString("RN");
                        String cOMPLAINTFAULTTYPE = subJsonObject.getString("COMPLAINTFAULTTYPE");
                        String cOMPLAINTTIME = subJsonObject.getString("COMPLAINTTIME");
                        String cOMPLAINTREMARKCS = subJsonObject.getString("COMPLAINTREMARKCS");
                        gzbxListInfo.setcOMPLAINTFAULTID(cOMPLAINTFAULTID);
                        gzbxListInfo.setcOMPLAINTID(cOMPLAINTID);
                        gzbxListInfo.setcOMPLAINTREMARK(cOMPLAINTREMARK);
                        gzbxListInfo.setcOMPLAINTICCARD(cOMPLAINTICCARD);
                        gzbxListInfo.setcOMPLAINTTYPE(cOMPLAINTTYPE);
                        gzbxListInfo.setcOMPLAINTCARDTYPE(cOMPLAINTCARDTYPE);
                        gzbxListInfo.setcOMPLAINTTERMINAL(cOMPLAINTTERMINAL);
                        gzbxListInfo.setrN(rn);
                        gzbxListInfo.setcOMPLAINTFAULTTYPE(cOMPLAINTFAULTTYPE);
                        gzbxListInfo.setcOMPLAINTTIME(cOMPLAINTTIME);
                        gzbxListInfo.setcOMPLAINTREMARKCS(cOMPLAINTREMARKCS);
                        gzbxList.add(gzbxListInfo);
                    }
                }
            }
            // Set even when the list is null, which happens for an empty objlist.
            orderSearchInfo.setGzbxList(gzbxList);
        } catch (JSONException e) {
            e.printStackTrace();
            orderSearchInfo = null;
        }
        return orderSearchInfo;
    }

    /**
     * 生活 互动 专享 活动页面地址
     *
     * @param jsonStr
     * @return
     */
    public ActivityAreaParent parseActivityAreaJSON(String jsonStr) {
        // Returns null for null or empty input or any failure; otherwise an ActivityAreaParent
        // with code, msg and a list of activities.
        ActivityAreaParent activityAreaParent = null;
        // The list is created before any check and always attached on success, so an empty objlist
        // gives an empty list rather than null.
        ArrayList<ActivityAreaSon> activityAreaSonList = new ArrayList<ActivityAreaSon>();
        if (null == jsonStr || "".equals(jsonStr)) {
            return activityAreaParent;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (null == jsonObject) {
                return activityAreaParent;
            }
            activityAreaParent = new ActivityAreaParent();
            String code = jsonObject.getString("code");
            String msg = jsonObject.getString("msg");
            activityAreaParent.setCode(code);
            activityAreaParent.setMsg(msg);
            // objlist is required; its absence throws and the result becomes null.
            JSONArray reObjArray = jsonObject.getJSONArray("objlist");
            if (reObjArray != null && reObjArray.length() > 0) {
                int size = reObjArray.length();
                for (int i = 0; i < size; i++) {
                    JSONObject subJsonObject = reObjArray.optJSONObject(i);
                    if (subJsonObject != null) {
                        ActivityAreaSon activityAreaSon = new ActivityAreaSon();
                        String active_isplan = subJsonObject.getString("active_isplan");
                        String active_name = subJsonObject.getString("active_name");
                        String active_content = subJsonObject.getString("active_content");
                        // active_picurl is stored as sent, without joining any base address.
                        String picUrl = subJsonObject.getString("active_picurl");
                        String active_id = subJsonObject.getString("active_id");
                        activityAreaSon.setActive_content(active_content);
                        activityAreaSon.setActive_id(active_id);
                        activityAreaSon.setActive_isplan(active_isplan);
                        activityAreaSon.setActive_picurl(picUrl);
                        activityAreaSon.setActive_name(active_name);
                        activityAreaSonList.add(activityAreaSon);
                    }
                }
            }
            // Attached after all elements are read; a failure on any element discards the parent,
            // so no partial list is returned.
            activityAreaParent.setActivityAreaSonList(activityAreaSonList);
        } catch (JSONException e) {
            e.printStackTrace();
            activityAreaParent = null;
        }
        return activityAreaParent;
    }

    /**
     * 摇一摇获取抽奖信息
     *
     * @param jsonStr
     * @return
     */
    public LotteryInfor parseLotteryInforJSON(String jsonStr) {
        LotteryInfor lotteryInfor = null;
        // TextUtils.isEmpty covers both null and the empty string, the same two cases the explicit
        // checks in the other parsers handle.
        if (TextUtils.isEmpty(jsonStr)) {
            return lotteryInfor;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (null == jsonObject) {
                return lotteryInfor;
            }
            // Created before the keys are read; a missing key still returns null through the
            // catch.
            lotteryInfor = new LotteryInfor();
            // These six keys sit at the top level of the reply, with no obj or objlist wrapper,
            // and all are required.
            String resultCode = jsonObject.getString("resultCode");
            String ShareFlag = jsonObject.getString("isShareFlag");
            // Only the exact text true sets the flag; false, and any other text such as TRUE or 1,
            // leaves it false. On Android getString returns a JSON boolean as its text, so an
            // unquoted true also sets the flag.
            boolean isShareFlag = false;
            if ("false".equals(ShareFlag)) {
                isShareFlag = false;
            } else if ("true".equals(ShareFlag)) {
                isShareFlag = true;
            }
            // shakeCount is kept as text; it is not converted to a number here.
            String shakeCount = jsonObject.getString("shakeCount");
            String lotteryFlag = jsonObject.getString("isLotteryFlag");
            // Same rule as the share flag: only exact true gives true, every other value gives
            // false.
            boolean isLotteryFlag = false;
            if ("false".equals(lotteryFlag)) {
                isLotteryFlag = false;
            } else if ("true".equals(lotteryFlag)) {
                isLotteryFlag = true;
            }
            String message = jsonObject.getString("message");
            String prizeName = jsonObject.getString("prizeName");
            lotteryInfor.setResultCode(resultCode);
            lotteryInfor.setShareFlag(isShareFlag);
            lotteryInfor.setShakeCount(shakeCount);
            lotteryInfor.setLotteryFlag(isLotteryFlag);
            lotteryInfor.setMessage(message);
            lotteryInfor.setPrizeName(prizeName);
        } catch (JSONException e) {
            e.printStackTrace();
            lotteryInfor = null;
        }
        return lotteryInfor;
    }

    /**
     * 摇一摇到票券中心领取
     *
     * @param jsonStr
     * @return
     */
    public RecevieTickets parseRecevieTicketsJSON(String jsonStr) {
        // Returns null for null or empty input or any failure; otherwise a RecevieTickets with a
        // message, two flags and a result code.
        RecevieTickets recevieTickets = null;
        if (TextUtils.isEmpty(jsonStr)) {
            return recevieTickets;
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (null == jsonObject) {
                return recevieTickets;
            }
            recevieTickets = new RecevieTickets();
            String message = jsonObject.getString("message");
            // isRechargeFlag is required; only exact true sets it, and false or any other text
            // leaves it false, so a value such as yes is treated as false.
            String isRechargeFlagStr = jsonObject.getString("isRechargeFlag");
            boolean isRechargeFlag = false;
            if ("true".equals(isRechargeFlagStr)) {
                isRechargeFlag = true;
            } else if ("false".equals(isRechargeFlagStr)) {
                isRechargeFlag = false;
            }
            // isRecevieFlag follows the same rule, keeping this exact spelling as its key.
            String isRecevieFlagStr = jsonObject.getString("isRecevieFlag");
            boolean isRecevieFlag = false;
            if ("true".equals(isRecevieFlagStr)) {
                isRecevieFlag = true;
            } else if ("false".equals(isRecevieFlagStr)) {
                isRecevieFlag = false;
            }
            // resultCode is read last but is just as required; if it is missing the whole result
            // becomes null even though the flags were already parsed.
            String resultCode = jsonObject.getString("resultCode");
            recevieTickets.setMessage(message);
            recevieTickets.setRechargeFlag(isRechargeFlag);
            recevieTickets.setRecevieFlag(isRecevieFlag);
            recevieTickets.setResultCode(resultCode);
        } catch (JSONException e) {
            e.printStackTrace();
            recevieTickets = null;
        }
        return recevieTickets;
    }


}
