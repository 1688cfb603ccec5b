/*
 * Wraps the socket factory of a given SSLContext and limits every socket it creates to the one
 * protocol passed to the constructor. Cipher suite queries go straight to the wrapped factory.
 * Each createSocket overload lets the wrapped factory create the socket, then calls
 * setEnabledProtocols with a one-element array.
 */
package ca.telvolin.myaccount.api.security;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class ForceTSL12SSLSocketFactory extends SSLSocketFactory {

    /**
     * Every method asks the context for its factory again instead of storing the factory.
     */
    private SSLContext sslContext;
    /**
     * Protocol name passed to SSLSocket.setEnabledProtocols. A name the socket does not support
     * makes that call throw IllegalArgumentException.
     */
    private String protocol;

    public ForceTSL12SSLSocketFactory(SSLContext sslContext, String protocol) {
        this.sslContext = sslContext;
        this.protocol = protocol;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return sslContext.getSocketFactory().getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return sslContext.getSocketFactory().getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layers SSL over an already connected socket. With autoClose true, closing the returned
        // socket also closes s.
        SSLSocket socket = (SSLSocket) sslContext.getSocketFactory().createSocket(s, host, port, autoClose);
        // This is set before the handshake, which starts later on first use, so only this protocol
        // is offered.
        socket.setEnabledProtocols(new String[] { protocol });
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        SSLSocket socket = (SSLSocket) sslContext.getSocketFactory().createSocket(host, port, localHost, localPort);
        socket.setEnabledProtocols(new String[] { protocol });
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        // The cast expects the context's factory to return SSLSocket instances, as the standard
        // JSSE factories do.
        SSLSocket socket = (SSLSocket) sslContext.getSocketFactory().createSocket(host, port);
        socket.setEnabledProtocols(new String[] { protocol });
        return socket;
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        SSLSocket socket = (SSLSocket) sslContext.getSocketFactory().createSocket(address, port, localAddress, localPort);
        socket.setEnabledProtocols(new String[] { protocol });
        return socket;
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        SSLSocket socket = (SSLSocket) sslContext.getSocketFactory().createSocket(host, port);
        socket.setEnabledProtocols(new String[] { protocol });
        return socket;
    }
}
