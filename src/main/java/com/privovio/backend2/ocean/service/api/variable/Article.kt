package com.privovio.backend2.ocean.service.api.variable

/**
 * 文章 (no member of it is read here)
 */
class Article
