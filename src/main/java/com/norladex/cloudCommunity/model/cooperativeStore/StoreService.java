/*
 * Runs the cooperative-store requests: listing a store's posts and the user's own stores, posting
 * an offer, reading one store, editing its assistants, and updating its service or store info.
 * Each request goes through ApiClient, and the reply is unwrapped with
 * ServiceConstants.checkAndGetArray or checkAndGetData, which hand back a success flag, the data
 * and an error handler. Store and CoopStorePost are built through their JSON constructors, while
 * CoopStore and StoreOffer are built by Moshi from the data's JSON text. addAssistant and
 * removeAssistant only shape the body and share editAssistants for the request.
 */
package com.norladex.cloudCommunity.model.cooperativeStore;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.norladex.cloudCommunity.model.ServiceConstants;
import com.norladex.cloudCommunity.model.cooperativeStore.post.CoopStorePost;
import com.norladex.cloudCommunity.model.user.LoginUser;

import callback.ResultCallback;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import app.util.ApiClient;

import util.MainThread;

/**
 * Every call sends the login token as the Authorization header. The callback, when given, runs
 * through MainThread.handler.
 */
public class StoreService {


    public static void getPostsOfStore(String storeId, final ResultCallback resultCallback) {
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("Authorization", LoginUser.getInstance().getToken());

        JSONObject params = new JSONObject();
        try {
            // The store id goes under coopStoreId in the params passed to getAsync.
            params.put(CoopStoreConstants.JSON_KEY_COOP_STORE_ID, storeId);
        } catch (Exception e) {
        }

        ApiClient.getAsync(CoopStoreConstants.getPostsOfStore(), params, headers, (status, response) -> {
            ServiceConstants.checkAndGetArray(response, (isSuccess, content, error) -> {
                // The list is created before the success check, so the caller receives a list even
                // when the request fails, and then it is empty. An entry whose CoopStorePost
                // constructor throws ends the loop, and only the posts parsed before it are passed
                // on.
                ArrayList<CoopStorePost> list = new ArrayList<>();
                if (isSuccess) {
                    try {
                        for (int i = 0; i < content.length(); i++) {
                            JSONObject obj = content.getJSONObject(i);
                            list.add(new CoopStorePost(obj));
                        }
                    } catch (Exception e) {
                    }
                }
                if (resultCallback != null) {
                    // deliver the result on the main thread
                    MainThread.handler.post(() -> {
                        resultCallback.onResult(isSuccess, list, error);
                    });
                }
            });
        });
    }

    public static void getStoreOfMine(final ResultCallback resultCallback) {
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("Authorization", LoginUser.getInstance().getToken());

        JSONObject params = new JSONObject();

        ApiClient.getAsync(CoopStoreConstants.getStoreOfMineUrl(), params, headers, (status, response) -> {
            ServiceConstants.checkAndGetArray(response, (isSuccess, content, error) -> {
                // As in getPostsOfStore, the list is passed on whether or not the request
                // succeeded.
                ArrayList<CoopStore> list = new ArrayList<>();
                if (isSuccess) {
                    try {
                        // Moshi builds each CoopStore from the entry's JSON text. A parse failure
                        // stops the loop, and the stores read before it are still passed on.
                        Moshi moshi = new Moshi.Builder()
                                .build();
                        for (int i = 0; i < content.length(); i++) {
                            JSONObject obj = content.getJSONObject(i);
                            JsonAdapter<CoopStore> jsonAdapter = moshi.adapter(CoopStore.class);
                            CoopStore store = jsonAdapter.fromJson(obj.toString());
                            list.add(store);
                        }
                    } catch (Exception e) {
                    }
                }
                if (resultCallback != null) {
                    // deliver the result on the main thread
                    MainThread.handler.post(() -> {
                        resultCallback.onResult(isSuccess, list, error);
                    });
                }
            });
        });
    }

    public static void postStoreOffer(String coopStoreId, String title, String content, String category, final ResultCallback resultCallback) {
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("Authorization", LoginUser.getInstance().getToken());

        JSONObject params = new JSONObject();

        try {
            // The body wraps the single offer in a one-element array, e.g. {coopStoreOffers:
            // [{title, content, category}]}.
            JSONArray arr = new JSONArray();
            JSONObject obj = new JSONObject();
            obj.put(CoopStoreConstants.JSON_KEY_OFFER_TITLE, title);
            obj.put(CoopStoreConstants.JSON_KEY_OFFER_CONTENT, content);
            obj.put(CoopStoreConstants.JSON_KEY_OFFER_CATEGORY, category);
            arr.put(obj);
            params.put(CoopStoreConstants.JSON_KEY_OFFERS, arr);
        } catch (Exception e) {
        }

        ApiClient.postWithHeaders(CoopStoreConstants.getPostStoreOfferUrl(coopStoreId), params, headers, (status, response) -> {
            // The offer reply is unwrapped as an array, not as an object.
            ServiceConstants.checkAndGetArray(response, (isSuccess, result, error) -> {
                // Starts as an empty StoreOffer, which the caller receives when the request fails
                // or the reply cannot be parsed.
                StoreOffer offer = new StoreOffer();
                if (isSuccess) {
                    try {
                        Moshi moshi = new Moshi.Builder()
                                .build();
                        // Only the coopStoreOffer object of the first array element is read, and
                        // further elements are ignored. An empty array throws here, which keeps
                        // the default offer.
                        JSONObject obj = result.getJSONObject(0).getJSONObject(CoopStoreConstants.JSON_KEY_OFFER);
                        JsonAdapter<StoreOffer> jsonAdapter = moshi.adapter(StoreOffer.class);
                        offer = jsonAdapter.fromJson(obj.toString());
                    } catch (Exception e) {
                    }
                }
                if (resultCallback != null) {
                    // deliver the result on the main thread
                    final StoreOffer offerCopy = offer;
                    MainThread.handler.post(() -> {
                        resultCallback.onResult(isSuccess, offerCopy, error);
                    });
                }
            });
        });
    }

    public static void updateServiceInfo(String coopStoreId, JSONObject params, final ResultCallback resultCallback) {
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("Authorization", LoginUser.getInstance().getToken());

        // The caller's params go unchanged as the PUT body to cooperativeStores/:id, the same URL
        // getStore reads.
        ApiClient.putAsync(CoopStoreConstants.getOneStoreByIdUrl(coopStoreId), params, headers, (status, response) -> {
            ServiceConstants.checkAndGetData(response, (isSuccess, content, error) -> {
                // Built only when isSuccess is true, so a failure reaches the caller as null.
                Store store = null;
                if (isSuccess) {
                    store = new Store(content);
                }
                if (resultCallback != null) {
                    // deliver the result on the main thread
                    final Store storeCopy = store;
                    MainThread.handler.post(() -> {
                        resultCallback.onResult(isSuccess, storeCopy, error);
                    });
                }
            });
        });
    }

    /**
     * Reads one store (cooperativeStores/:id) with its service info, assistants and sharing URLs.
     * On failure the caller gets null.
     */
    public static void getStore(String coopStoreId, final ResultCallback<Store> resultCallback) {
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("Authorization", LoginUser.getInstance().getToken());

        ApiClient.getAsync(CoopStoreConstants.getOneStoreByIdUrl(coopStoreId), new JSONObject(), headers, (status, response) -> {
            ServiceConstants.checkAndGetData(response, (isSuccess, content, error) -> {
                final Store store = isSuccess ? new Store(content) : null;
                if (resultCallback != null) {
                    // deliver the result on the main thread
                    MainThread.handler.post(() -> {
                        resultCallback.onResult(isSuccess, store, error);
                    });
                }
            });
        });
    }

    /**
     * Adds an assistant to the store by phone number. The reply is the updated store.
     */
    public static void addAssistant(String coopStoreId, String phone, final ResultCallback<Store> resultCallback) {
        JSONObject params = new JSONObject();
        try {
            // The body has one key, addPhones, holding a one-element array with the phone.
            params.put(CoopStoreConstants.JSON_KEY_ADD_PHONES, new JSONArray().put(phone));
        } catch (Exception e) {
        }
        editAssistants(coopStoreId, params, resultCallback);
    }

    /**
     * Removes the assistant whose user id is targetId. The reply is the updated store.
     */
    public static void removeAssistant(String coopStoreId, String targetId, final ResultCallback<Store> resultCallback) {
        JSONObject params = new JSONObject();
        try {
            // The body is {removeUserIds: [targetId]}.
            params.put(CoopStoreConstants.JSON_KEY_REMOVE_USER_IDS, new JSONArray().put(targetId));
        } catch (Exception e) {
        }
        editAssistants(coopStoreId, params, resultCallback);
    }

    /**
     * Sends a PUT to cooperativeStores/:id/assistants and parses the reply with the Store
     * constructor. On failure the caller gets null.
     */
    private static void editAssistants(String coopStoreId, JSONObject params, final ResultCallback<Store> resultCallback) {
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("Authorization", LoginUser.getInstance().getToken());

        // addAssistant and removeAssistant reach this one PUT with bodies that differ only in
        // their key.
        ApiClient.putAsync(CoopStoreConstants.getAssistantsEditUrl(coopStoreId), params, headers, (status, response) -> {
            ServiceConstants.checkAndGetData(response, (isSuccess, content, error) -> {
                final Store store = isSuccess ? new Store(content) : null;
                if (resultCallback != null) {
                    // deliver the result on the main thread
                    MainThread.handler.post(() -> {
                        resultCallback.onResult(isSuccess, store, error);
                    });
                }
            });
        });
    }

    public static void updateStoreInfo(String coopStoreId, JSONObject params, final ResultCallback resultCallback) {
        HashMap<String, Object> headers = new HashMap<>();
        headers.put("Authorization", LoginUser.getInstance().getToken());

        // PUTs the caller's params to coopStores/:id/updateByManager. Unlike updateServiceInfo,
        // the reply is parsed by Moshi into a CoopStore rather than a Store.
        ApiClient.putAsync(CoopStoreConstants.getUpdateStoreInfoUrl(coopStoreId), params, headers, (status, response) -> {
            ServiceConstants.checkAndGetData(response, (isSuccess, content, error) -> {
                if (isSuccess) {
                    try {
                        Moshi moshi = new Moshi.Builder()
                                .build();
                        JsonAdapter<CoopStore> jsonAdapter = moshi.adapter(CoopStore.class);
                        CoopStore store = jsonAdapter.fromJson(content.toString());
                        if (resultCallback != null) {
                            // deliver the result on the main thread
                            MainThread.handler.post(() -> {
                                // true is a literal here because this branch is reached only when
                                // isSuccess was true.
                                resultCallback.onResult(true, store, error);
                            });
                        }
                    } catch (Exception e) {
                        // Reached when Moshi fails on a reply that checkAndGetData reported as
                        // successful. The caller then gets false and null, with the error handler
                        // from checkAndGetData.
                        if (resultCallback != null) {
                            // deliver the result on the main thread
                            MainThread.handler.post(() -> {
                                resultCallback.onResult(false, null, error);
                            });
                        }
                    }
                } else {
                    // With a callback given, each path posts exactly one result, which is true
                    // only when the CoopStore parsed.
                    if (resultCallback != null) {
                        // deliver the result on the main thread
                        MainThread.handler.post(() -> {
                            resultCallback.onResult(false, null, error);
                        });
                    }
                }
            });
        });
    }
}
