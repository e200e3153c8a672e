package com.alvilia.android.architecture.data.net;

/**
 * The name AssociationDataRepository uses for ApiClient: the static factories
 * (createCustomService, createService) are ApiClient's own, with its client and headers.
 */
public class ServiceCreator extends ApiClient {
}
