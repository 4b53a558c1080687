package com.jalratix.fangyouquan.api;

import com.jalratix.fangyouquan.entity.ListRequest;
import com.jalratix.fangyouquan.entity.MainResponse;
import com.jalratix.fangyouquan.entity.SearchField;
import com.jalratix.fangyouquan.entity.request.CustomerGetReq;
import com.jalratix.fangyouquan.entity.response.PhoneBook;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The older customer calls.
 */
public interface CustomerApi {
    /** One page of the signed-in agent's own customers (name and number). */
    @POST("api/Cust/GetPhoneBookCustomers")
    Observable<MainResponse<List<PhoneBook>>> getCustomerList(@Body ListRequest<CustomerGetReq, SearchField> request);
}
