package com.squareup.kotlinpoet
