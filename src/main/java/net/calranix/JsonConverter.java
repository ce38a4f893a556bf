/*
 * Single-method contract that turns an OkHttp Response into an object of a reflective Type.
 * Failures may surface as any of the declared checked exceptions: conversion, request, response or
 * server errors, reflection errors and JSON errors.
 */
package net.calranix;

import com.drake.net.exception.ConvertException;
import com.drake.net.exception.RequestParamsException;
import com.drake.net.exception.ResponseException;
import com.drake.net.exception.ServerResponseException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;

import okhttp3.Response;

import org.json.JSONException;

public interface JsonConverter {
    Object convert(Type type, Response response) throws ConvertException, RequestParamsException, ResponseException, ServerResponseException, IllegalAccessException, InvocationTargetException, JSONException;
}
