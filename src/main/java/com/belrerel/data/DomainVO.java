/*
 * Immutable holder for a single domain string, read from JSON by DomainVOJsonAdapter. equals,
 * hashCode and toString all depend on that one field only, so two instances with the same domain
 * are interchangeable.
 */
package com.belrerel.data;

import com.squareup.moshi.JsonClass;

import java.util.Objects;

@JsonClass(generateAdapter = true)
public final class DomainVO {
    public final String domain;

    public DomainVO(String domain) {
        this.domain = domain;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DomainVO)) {
            return false;
        }
        DomainVO vo = (DomainVO) o;
        if (!Objects.equals(domain, vo.domain)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return domain.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("DomainVO(domain=").append(domain).append(')').toString();
    }
}
