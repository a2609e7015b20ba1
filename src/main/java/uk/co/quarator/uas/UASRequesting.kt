/*
 * Builds and sends the activity-service HTTP requests and reports each outcome to a UASListener.
 * Every request's URL goes through buildUrl and gets the shared decorator, and is sent
 * asynchronously. The success and error callbacks become onSuccess or onError: UASError(1) for
 * client errors, 2 for bodies that fail to decode, and 3 when a GET body decodes to null. batchGet
 * follows "next-page" links and gathers every page before reporting. postBatch sends events in
 * chunks of 50 and reports success once every chunk has succeeded.
 */
package uk.co.quarator.uas

import uk.co.quarator.httpclient.BBCHttpClient
import uk.co.quarator.httpclient.BBCHttpClientError
import uk.co.quarator.httpclient.BBCHttpResponse
import uk.co.quarator.httpclient.request.BBCHttpRequestBuilder
import uk.co.quarator.httpclient.request.BBCHttpRequestDecorator
import uk.co.quarator.uas.errors.UASError
import uk.co.quarator.uas.filters.UASDomainFilter
import uk.co.quarator.uas.serverModels.Link
import uk.co.quarator.uas.serverModels.UASActivityEvent
import uk.co.quarator.uas.serverModels.UASResponse
import uk.co.quarator.uas.serverModels.UASServerActivityEvent

internal class UASRequesting(
        private val httpClient: BBCHttpClient,
        private val baseEndpoint: String,
        private val requestDecorator: BBCHttpRequestDecorator) {

    private val processor = UASServerModelProcessor()

    fun batchGet(listener: UASListener<List<UASServerActivityEvent>>, path: String) {
        // This list is captured by the success callback and grows across all pages of one batchGet
        // call.
        val eventList = ArrayList<UASServerActivityEvent>()

        val request = BBCHttpRequestBuilder.to(buildUrl(path))
                .withDecorators(requestDecorator)
                .build()

        // The same error callback serves every page, so a failure on any page reports only the
        // error and drops the events gathered so far.
        val errorCallback = BBCHttpClient.ErrorCallback { bbcHttpClientError -> deliverError(listener, bbcHttpClientError) }

        val successCallback = object : BBCHttpClient.SuccessCallback<ByteArray> {
            override fun success(bbcHttpResponse: BBCHttpResponse<ByteArray>) {
                try {
                    // A null decoded response adds nothing and finds no next link, so the events
                    // gathered so far are delivered as the final result.
                    val uasResponse = processor.processBytesToObject<UASResponse?>(bbcHttpResponse.responseData)  // 1. check we have a response object UASResponse

                    // If several links are marked "next-page", the last one wins.
                    var nextLink: Link? = null
                    uasResponse?.links?.forEach { link -> // 2. check if has a next page or not
                        if (link.rel == "next-page")
                            nextLink = link
                    }

                    uasResponse?.let { eventList.addAll(it.uasServerActivityEvents) } // 3. take the Activities and add to list

                    if (nextLink != null) {
                        // and repeat...
                        val nextRequest = BBCHttpRequestBuilder.to(nextLink?.href)
                                .withDecorators(requestDecorator)
                                .build()
                        // Passing this object as the callback again means each later page goes
                        // through the same parsing and paging logic until no next link is left.
                        httpClient.sendRequest(nextRequest, this, errorCallback)
                    } else {
                        listener.onSuccess(eventList)
                    }
                } catch (error: UASServerModelProcessor.MalformedResponse) {
                    // A malformed page ends the whole batch with code 2, and the events from
                    // earlier pages are discarded.
                    listener.onError(UASError(2))
                }
            }
        }

        httpClient.sendRequest(request, successCallback, errorCallback)
    }

    fun delete(event: UASActivityEvent, activityType: String, listener: UASListener<Boolean>) {
        // For example, activityType "follows", domain "d", type "t" and resourceId "urn:bbc:abc"
        // give "follows/urn:bbc:d:t:abc"; an id without the prefix is used unchanged.
        val urlEndPoint = "%s/urn:bbc:%s:%s:%s".format(
                activityType,
                event.resourceDomain,
                event.resourceType,
                event.resourceId.removePrefix("urn:bbc:"))

        sendDelete(urlEndPoint, listener)
    }

    fun get(listener: UASListener<UASServerActivityEvent>,
            resourceId: String,
            resourceType: String,
            activityType: String,
            resourceDomain: UASDomainFilter.ResourceDomain) {
        // Unlike delete, the resourceId is inserted as given, and the domain text comes from
        // UASDomainFilter.
        val request = BBCHttpRequestBuilder.to(buildActivityPath(resourceId, resourceType, activityType, resourceDomain))
                .withMethod("GET")
                .withDecorators(requestDecorator)
                .build()

        httpClient.sendRequest(request,
                { response -> handleGetResponse(this, listener, response) },
                { error -> notifyGetError(listener, error) }
        )
    }

    fun post(event: UASActivityEvent, path: String, listener: UASListener<Boolean>, headers: Map<String, String>) {
        // The caller's headers are set here, and the decorator adds the API-key and JSON
        // content-type headers when the request is built.
        val requestBuilder = BBCHttpRequestBuilder.to(buildUrl(path)).withMethod("POST").withHeaders(headers)
        val request = requestBuilder
                .withPostBody(processor.processObjectToString(event))
                .withDecorators(requestDecorator)
                .build()

        httpClient.sendRequest(request,
                { result -> notifyPostSuccess(listener, result) },
                { error: BBCHttpClientError? -> notifyPostError(listener, error) })
    }

    fun postBatch(events: List<UASActivityEvent>, path: String, headers: Map<String, String>, listener: UASListener<Boolean>) {
        // The counter is held in a mutable object so that every chunk's success callback updates
        // the same count.
        val numberOfRequestsSent = Counter(0)
        // An empty event list yields no chunks, so no request is sent and the listener is never
        // called.
        val listOfListsOfActivityEvents = chunkEvents(events)

        listOfListsOfActivityEvents.forEach {
            val request = BBCHttpRequestBuilder.to(buildUrl(path))
                    .withMethod("POST")
                    .withHeaders(headers)
                    .withPostBody(processor.processObjectToString(it))
                    .withDecorators(requestDecorator)
                    .build()

            // Each failing chunk calls onError on its own, so a listener can see several errors,
            // and onSuccess never fires if any chunk fails.
            httpClient.sendRequest(request,
                    { result ->
                        onBatchChunkSuccess(numberOfRequestsSent, listOfListsOfActivityEvents, listener, result)
                    },
                    { error: BBCHttpClientError? -> notifyBatchError(listener, error) })
        }
    }

    private fun buildActivityPath(resourceId: String, resourceType: String, activityType: String, resourceDomain: UASDomainFilter.ResourceDomain): String {
        val resourceDomainFilter = UASDomainFilter(resourceDomain)
        val resourceDomainValue = resourceDomainFilter.value
        // For example, activityType "follows", domain value "d", type "t" and id "x" give
        // "follows/urn:bbc:d:t:x", which is then joined to the base endpoint.
        val path = "$activityType/urn:bbc:$resourceDomainValue:$resourceType:$resourceId"

        return buildUrl(path)
    }

    private fun buildUrl(path: String): String {
        val urlBuilder = StringBuilder()
        urlBuilder.append(baseEndpoint)
        // Adds a separator only when one is missing: a base of "base" or "base/" with path "p"
        // both give "base/p".
        if (!baseEndpoint.endsWith("/")) {
            urlBuilder.append("/")
        }
        urlBuilder.append(path)

        return urlBuilder.toString()
    }

    /**
     * Splits the events into lists of at most 50 in their original order: 120 events start new
     * lists at indices 0, 50 and 100, giving sizes 50, 50 and 20.
     */
    private fun chunkEvents(activityEventList: List<UASActivityEvent>): List<List<UASActivityEvent>> {
        var currentList = mutableListOf<UASActivityEvent>()
        val chunkedLists = mutableListOf<List<UASActivityEvent>>()
        activityEventList.indices.forEach { index ->
            if (index % 50 == 0) {
                currentList = mutableListOf()
                chunkedLists.add(currentList)
            }
            currentList.add(activityEventList[index])
        }

        return chunkedLists
    }

    private fun handleGetResponse(requesting: UASRequesting, listener: UASListener<UASServerActivityEvent>, response: BBCHttpResponse<ByteArray>) {
        try {
            // The processor comes from the passed requesting object, which get supplies as this
            // instance.
            val processor = requesting.processor
            val responseData = response.responseData
            val serverActivityEvent: UASServerActivityEvent? = processor.processBytesToObject(responseData)

            if (null != serverActivityEvent) {
                listener.onSuccess(serverActivityEvent)
            } else {
                // Code 3 marks a body that decoded successfully but to null.
                listener.onError(UASError(3))
            }
        } catch (e: UASServerModelProcessor.MalformedResponse) {
            listener.onError(UASError(2))
        }

    }

    private fun notifyGetError(listener: UASListener<UASServerActivityEvent>, error: BBCHttpClientError?) {
        listener.onError(UASError(1, error))
    }

    private fun notifyPostSuccess(listener: UASListener<Boolean>, result: BBCHttpResponse<*>) {
        listener.onSuccess(true)
    }

    private fun notifyPostError(listener: UASListener<Boolean>, error: BBCHttpClientError?) {
        listener.onError(UASError(1, error))
    }

    private fun onBatchChunkSuccess(counter: Counter,
                                    listOfListsOfActivityEvents: List<List<UASActivityEvent>>,
                                    listener: UASListener<Boolean>,
                                    result: BBCHttpResponse<*>) {
        counter.increment()
        // Success is reported only when the count of successful chunks equals the number of
        // chunks.
        if (counter.value == listOfListsOfActivityEvents.size) listener.onSuccess(true)
    }

    private fun notifyBatchError(listener: UASListener<Boolean>, error: BBCHttpClientError?) {
        listener.onError(UASError(1, error))
    }

    private fun <T> deliverError(listener: UASListener<T>, error: BBCHttpClientError?) {
        listener.onError(UASError(1, error))
    }

    private fun sendDelete(endUrl: String, listener: UASListener<Boolean>) {
        val request = BBCHttpRequestBuilder.to(buildUrl(endUrl))
                .withMethod("DELETE")
                .withDecorators(requestDecorator)
                .build()

        httpClient.sendRequest(request,
                { response -> notifyDeleteSuccess(listener, response) },
                { error -> notifyDeleteError(listener, error) })
    }

    private fun notifyDeleteSuccess(listener: UASListener<Boolean>, response: BBCHttpResponse<*>) {
        listener.onSuccess(true)
    }

    private fun notifyDeleteError(listener: UASListener<Boolean>, error: BBCHttpClientError?) {
        listener.onError(UASError(1, error))
    }

    private class Counter(var value: Int) {
        fun increment() {
            value++
        }
    }

    companion object
}
