package bellatro.example.com.bellatro.apiservice;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

public interface BaseApiService<T> {

    /**
     * get 请求 无参数 返回josnobject
     *
     * @param url
     * @return
     */
    @GET
    Observable<JSONObject> executeGetWithoutParm(@Url String url);

    /**
     * get 参数
     *
     * @param url   just adress
     * @param maps
     * @return
     */
    @GET
    Observable<JSONObject> executeGet(@Url String url, @QueryMap Map<String, String> maps);

    /**
     * post form 不带map
     *
     * @param url
     * @return
     */
    @POST
    Observable<JSONObject> executePostWithOutMap(@Url String url);

    /**
     * post 请求 参数
     *
     * @param url
     * @param maps
     * @return
     */
    @POST
    Observable<JSONObject> executePost(@Url String url,
                                       @QueryMap Map<String, String> maps);

    /**
     * @param url
     * @param object
     * @return here : @Body 你要传的JSONObject.toString()
     */
    @POST
    Observable<JSONObject> json(@Url String url,
                                @Body RequestBody object);

    /**
     * same as json
     *
     * @param url
     * @param maps
     * @param jsonBody
     * @return
     */
    @POST
    Observable<JSONObject> jsonWithMap(@Url String url,
                                       @QueryMap Map<String, String> maps,
                                       @Body RequestBody jsonBody);


    /**
     * post 文件
     *
     * @param url
     * @param files
     * @return
     */
    @Multipart
    @POST
    Observable<JSONObject> uploadFiles(@Url String url,
                                       @PartMap() Map<String, RequestBody> files);

    /**
     * upLoadFile
     *
     * @param url
     * @param maps
     * @param file
     * @return
     */
    @Multipart
    @POST
    Observable<JSONObject> upLoadFile(@Url String url,
                                      @PartMap Map<String, String> maps,
                                      @Part("file\"; filename=\"image.jpg")
                                              RequestBody file);

    /**
     * upload--only a photo
     *
     * @param url
     * @param file
     * @return
     */
    @Multipart
    @POST
    Observable<JSONObject> upLoadFile(@Url String url,
                                      @Part("file\"; filename=\"image.jpg")
                                              RequestBody file);

    /**
     * upload img just one
     *
     * @param url
     * @param files
     * @return
     */
    @Multipart
    @POST
    Call<JSONObject> sendImgWithoutMap(@Url String url,
                                       @Part MultipartBody.Part files);


    /**
     * 上传图片
     *
     * @param url
     * @param maps
     * @param files
     * @return
     */
    @Multipart
    @POST
    Call<JSONObject> sendImgWithMap(@Url String url,
                                    @PartMap Map<String, String> maps,
                                    @Part MultipartBody.Part files);
    /**
     * header请求
     */
    @GET
    Observable<JSONObject>  getWithHeader(@Url String url,
                                          @Header("Authorization") String accessToken,
                                          @QueryMap Map<String, String> maps);
    /**
     * post form 带header
     *
     * @param url
     * @return
     */
    @FormUrlEncoded
    @POST
    Observable<JSONObject> fieldPost(@Url String url,
                                     @Header("Authorization") String accessToken,
                                     @FieldMap Map<String, String> maps);

    /**
     * json  put  request
     *
     * @param url
     * @param object here is jsonObject
     * @return
     */
    @PUT
    Observable<JSONObject> putJson(@Url String url,
                                   @Body RequestBody object);

    /**
     * put json, the map in the query string
     *
     * @param url
     * @param jsonBody here is jsonbody.toString
     * @return
     */
    @PUT
    Observable<JSONObject> putJsonWithMap(@Url String url,
                                          @QueryMap Map<String, String> handler,
                                          @Body RequestBody jsonBody);

    /**
     * 返回数据 ResponseBody
     */
    @GET
    Observable<ResponseBody> executeGetReturnBody(@Url String url,
                                                  @QueryMap Map<String, String> maps);

    /**
     * Same GET as executeGetWithoutParm, but it hands back the raw ResponseBody. The caller reads
     * and parses the bytes itself, for replies that are not a JSON object.
     */
    @GET
    Observable<ResponseBody> executeGetWithoutParmReturnBody(@Url String url);

    /**
     * delete
     */
    @DELETE
    Observable<JSONObject> executeDeleteWithoutParm(@Url String url);

    /**
     * DELETE sends its parameters in the query string here, not in a body. Retrofit throws on a
     * null key or value in the map, so drop such entries before calling.
     */
    @DELETE
    Observable<JSONObject> executeDelete(@Url String url, @QueryMap Map<String, String> params);

    /**
     * delete return body
     */

    @DELETE
    Observable<ResponseBody> executeDeleteWithoutParmReturnBody(@Url String url);

    /**
     * Raw-body counterpart of executeDelete. The same null-entry rule for the query map applies.
     */
    @DELETE
    Observable<ResponseBody> executeDeleteReturnBody(@Url String url,
                                                     @QueryMap Map<String, String> maps);

}
