/*
 * Static setters, one per injected GraphQlPlugin field, for a generated component to call; the
 * private constructor keeps the class from being instantiated.
 */
package com.jalnovo.sdk.graphql;

import com.jalnovo.sdk.content.GraphQlConverterProvider;
import com.jalnovo.sdk.internal.graphql.adapters.CustomScalarTypeAdapterProvider;

/** Sets GraphQlPlugin's injected fields, as Dagger's generated members injector does. */
public final class GraphQlPlugin_MembersInjector {
    private GraphQlPlugin_MembersInjector() {
    }

    public static void injectApi(GraphQlPlugin instance, GraphQlApi api) {
        // The direct field write works because a Kotlin lateinit property exposes its backing
        // field publicly.
        instance.api = api;
    }

    public static void injectConverterProvider(GraphQlPlugin instance, GraphQlConverterProvider converterProvider) {
        instance.converterProvider = converterProvider;
    }

    public static void injectScalarTypeProvider(GraphQlPlugin instance, CustomScalarTypeAdapterProvider scalarTypeProvider) {
        instance.scalarTypeProvider = scalarTypeProvider;
    }
}
